package adapter;

import com.zennenor.compasslearningacademy.model.ModelCourseModules;

/**
 * One callback per action slot, each given the module and its adapter position. Implementers must
 * provide all eight.
 */
public interface ModuleActionListener {


    void onFirstModuleAction(ModelCourseModules module, int position);

    void onSecondModuleAction(ModelCourseModules module, int position);

    void onThirdModuleAction(ModelCourseModules module, int position);

    void onFourthModuleAction(ModelCourseModules module, int position);

    void onFifthModuleAction(ModelCourseModules module, int position);

    void onSixthModuleAction(ModelCourseModules module, int position);

    void onSeventhModuleAction(ModelCourseModules module, int position);

    void onEighthModuleAction(ModelCourseModules module, int position);
}

/*
 * Callback contract for actions on a course module; each method receives the ModelCourseModules
 * item concerned and its list position, covering open, online, download, delete, pre-assessment,
 * assessment, feedback and stream actions.
 */
package adapter;

import com.zennenor.compasslearningacademy.model.ModelCourseModules;

public interface ModuleActionListener {


    void onModuleOpenClick(ModelCourseModules module, int position);

    void onModuleOnlineClick(ModelCourseModules module, int position);

    void onModuleDownloadClick(ModelCourseModules module, int position);

    void onModuleDeleteClick(ModelCourseModules module, int position);

    void onModulePreAssessmentClick(ModelCourseModules module, int position);

    void onModuleAssessmentClick(ModelCourseModules module, int position);

    void onModuleFeedbackClick(ModelCourseModules module, int position);

    void onModuleStreamClick(ModelCourseModules module, int position);
}

/*
 * Shows course schedule entries in a RecyclerView, each row with a code, title and module name and
 * a go button that reports its item to a listener. The list is held by reference.
 * onCreateViewHolder inflates item_ilt_course, and onBindViewHolder casts to IltCourseViewHolder
 * and hands off to bindCourse. The listener is optional and can be set or replaced at any time
 * through setClickListener, because each click reads the field when it happens.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelScheduleNewDetails;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class IltCourseAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ModelScheduleNewDetails> courses;
    /**
     * Null until setClickListener is called; clicks before that are ignored.
     */
    private IltCourseClickListener clickListener = null;

    public interface IltCourseClickListener{
        void onGoClick(ModelScheduleNewDetails item, int position);
    }

    public IltCourseAdapter(Context context, List<ModelScheduleNewDetails> courses) {
        this.context = context;
        this.courses = courses;
    }

    public class IltCourseViewHolder extends RecyclerView.ViewHolder{
        public AppCompatTextView titleView, codeView, moduleView;
        public FloatingActionButton goButton;

        public IltCourseViewHolder(@NonNull View itemView) {
            super(itemView);

            titleView = (AppCompatTextView) itemView.findViewById(R.id.ILTCourseTitle);
            codeView = (AppCompatTextView) itemView.findViewById(R.id.ILTCourseCode);
            moduleView = (AppCompatTextView) itemView.findViewById(R.id.moduleName);
            goButton = (FloatingActionButton) itemView.findViewById(R.id.goButton);

            // The handler is attached once per holder, not per bind, and looks up the position
            // when clicked, so recycled rows report the item they currently show.
            goButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition(); // gets item position
                    // The position is negative (NO_POSITION) while a row is being removed or
                    // before layout catches up, and such clicks are dropped.
                    if (clickListener != null && position >= 0) {
                        clickListener.onGoClick(courses.get(position), position);
                    }
                }
            });
        }
    }

    public void bindCourse(IltCourseViewHolder holder, int position) {

        ModelScheduleNewDetails course = courses.get(position);

        // String.valueOf turns each value into text, so a null title or module shows as "null",
        // and a numeric ID is not read as a resource ID.
        holder.codeView.setText(String.valueOf(course.getCourseID()));
        holder.titleView.setText(String.valueOf(course.getCourseTitle()));
        holder.moduleView.setText(String.valueOf(course.getModuleTitle()));
    }

    @Override
    public IltCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_ilt_course, parent, false);
        IltCourseAdapter.IltCourseViewHolder vh = new IltCourseAdapter.IltCourseViewHolder(v);
        return vh;
    }

    public void setClickListener(IltCourseClickListener callback) {
        // Replaces any earlier listener; passing null turns off click reporting.
        clickListener = callback;
    }


    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates IltCourseViewHolder.
        bindCourse((IltCourseViewHolder) holder, position);
    }
}

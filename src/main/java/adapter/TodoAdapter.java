package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelTODOObject;

import java.util.List;

public class TodoAdapter extends RecyclerView.Adapter {

    private List todos;
    private Context context;
    private TodoClickListener listener;


    public TodoAdapter(final Context context, List todos) {
        this.context = context;
        this.todos = todos;
    }

    /*
     * Bind data to the view holder and handle click events
     * */
    public void bindTodo(TodoViewHolder todoViewHolder, int position) {

        // Raw list element cast to ModelTODOObject.
        ModelTODOObject todo = (ModelTODOObject) todos.get(position);

        // The dates are shown exactly as the model returns them, without reformatting.
        todoViewHolder.titleText.setText(todo.getTitle());
        todoViewHolder.tagText.setText(todo.getType());
        todoViewHolder.startDateText.setText(todo.getScheduleDate());
        todoViewHolder.endDateText.setText(todo.getEndDate());

        String status = "";
        // Priority is a boolean, so there are only two labels; each gets a leading space, so "
        // High" rather than "High" is set.
        if (todo.isPriority()) {
            status = " " + context.getResources().getString(R.string.high);
        } else {
            status = " " + context.getResources().getString(R.string.low);
        }
        todoViewHolder.priorityText.setText(status);

        // Status
        if (todo.getStatus() != null) {

            // Status is matched ignoring case: "completed" gets the checked circle, "inprogress"
            // the in-progress icon, and any other non-null value a plain circle.
            if (todo.getStatus().equalsIgnoreCase("completed")) {
                todoViewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.checked_circle));
            } else if (todo.getStatus().equalsIgnoreCase("inprogress")) {
                todoViewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_todo_inprogress));
            } else {
                todoViewHolder.statusImage.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_circle));
            }
        }
    }

    @Override
    public TodoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // There is only one view type, so viewType is ignored.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_todolist, parent, false);
        return new TodoViewHolder(view);
    }

    public void setTodoListener(TodoClickListener todoListener) {
        this.listener = todoListener;
    }

    @Override
    public int getItemCount() {
        return todos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTodo((TodoViewHolder) holder, position);
    }

    // View holder implementation
    public class TodoViewHolder extends RecyclerView.ViewHolder {

        AppCompatTextView titleText, startDateText, endDateText, tagText, priorityText;
        AppCompatImageView statusImage;

        public TodoViewHolder(View view) {
            super(view);

            titleText = view.findViewById(R.id.todoTitle);
            startDateText = view.findViewById(R.id.startDateValue);
            endDateText = view.findViewById(R.id.endDateValue);
            tagText = view.findViewById(R.id.todoTag);
            priorityText = view.findViewById(R.id.priorityStatus);
            statusImage = view.findViewById(R.id.statusImage);

            // The whole item view is the click target.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Read at click time because the row may have moved since binding; NO_POSITION
                    // is -1 and fails the >= 0 test.
                    int position = getAdapterPosition();
                    if (listener != null && position >= 0) {
                        listener.onTodoClick((ModelTODOObject) todos.get(position), position);
                    }
                }
            });

        }
    }

    public interface TodoClickListener {

        void onTodoClick(ModelTODOObject item, int position);
    }


}

package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelManagerDashboard;
import com.zennenor.compasslearningacademy.view.ActitvityManagerEvalAssessment;

import java.util.List;

/**
 * DashboardAdapter lists manager dashboard items and asks for more items while scrolling
 */
public class DashboardAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType. onCreateViewHolder builds a dashboard row only
     * for typeItem and a progress row for any other value.
     */
    private final int typeItem = 1, typeProgress = 0;
    /**
     * Start of code for Pagination
     */
    private int firstVisiblePosition, lastVisiblePosition;
    boolean showUserName = false;
    protected Callback2 listener;

    public interface Callback2 {
    }

    /**
     * Allows one load-more request at a time. It stays true until the host calls resetLoading.
     */
    private boolean loading;
    /**
     * Slack, in positions, added to lastVisiblePosition in the load-more test.
     */
    private int threshold = 10;
    private OnLoadMoreListener loadMoreListener;
    List items;
    Context context;

    /**
     * Keeps the host's list by reference, so the host must call the notify methods after changing
     * it. The scroll hook is attached only if the RecyclerView already has a LinearLayoutManager.
     * Set the layout manager before building the adapter, or load-more never fires.
     */
    public DashboardAdapter(Context context, List items, final Callback2 activityHost,
                            RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.listener = activityHost;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                      int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            firstVisiblePosition
                                    = layoutManager.getItemCount();
                            lastVisiblePosition
                                    = layoutManager.findLastVisibleItemPosition();
                            // Fires at most once per loading cycle. With threshold 10,
                            // firstVisiblePosition 3 and lastVisiblePosition 8 give 3 <= 18, so
                            // the request fires.
                            if (loading == false && (firstVisiblePosition <= lastVisiblePosition + threshold)) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onLoadMore();
                                }
                                // Set even when no listener is registered. A listener added later
                                // is not called until resetLoading runs.
                                loading = true;
                            }
                        }
                    });

        }
    }

    /**
     * Call after a page has been added or a request has ended, so the next scroll can ask for
     * more.
     */
    public void resetLoading() {
        this.loading = false;
    }

    public void setLoadMoreListener(
            OnLoadMoreListener mOnLoadMoreListener) {
        this.loadMoreListener = mOnLoadMoreListener;
    }
    /*End of code for Pagination*/


    /**
     * Views that to be design for one item of recycler view
     */
    public class DashboardViewHolder extends RecyclerView.ViewHolder {
        public AppCompatTextView courseTitle, testResult, percentage, jobRole, dueDate, jobRoleTitle;
        public AppCompatButton evaluationCompletedButton, evaluateNowButton;
        CharSequence completedText;

        public DashboardViewHolder(View itemView) {
            super(itemView);
            courseTitle = (AppCompatTextView) itemView.findViewById(R.id.course_Title);
            testResult = (AppCompatTextView) itemView.findViewById(R.id.testresult);
            percentage = (AppCompatTextView) itemView.findViewById(R.id.percentage);
            jobRole = (AppCompatTextView) itemView.findViewById(R.id.jobrole);
            jobRoleTitle = (AppCompatTextView) itemView.findViewById(R.id.jobroleTitle);
            evaluationCompletedButton = (AppCompatButton) itemView.findViewById(R.id.evaluation_completed);
            completedText = evaluationCompletedButton.getText();
            evaluateNowButton = (AppCompatButton) itemView.findViewById(R.id.evaluate_now);
            dueDate = (AppCompatTextView) itemView.findViewById(R.id.duedate);
        }
    }

    /**
     * get data into views like to be set on text view or edit etc
     * To do to get the item object one particular position
     * To set text on decided views
     * To manage visibility
     * To manage Activity behavior after click event
     * @param viewHolder
     * @param position
     */
    //set the view to each views
    public void bindSubCategory(final DashboardViewHolder viewHolder, final int position) {
        // Only non-null entries reach here, because getItemViewType sends null entries to the
        // progress row.
        final ModelManagerDashboard modelDashboard = (ModelManagerDashboard) items.get(position);
        viewHolder.courseTitle.setText(modelDashboard.getName());
        viewHolder.testResult.setText(modelDashboard.getAssessmentResult());
        viewHolder.percentage.setText(modelDashboard.getAssessmentPercentage());
        viewHolder.jobRole.setText(modelDashboard.getJobRoleName());
        // Cleared first because holders are reused. Only the evaluate-now branch below writes a
        // due date.
        viewHolder.dueDate.setText("");
        // With showUserName set, the job role row shows the user_name label and the user's name
        // instead of the job role.
        if (showUserName) {
            viewHolder.jobRoleTitle.setText(context.getResources().getString(R.string.user_name));
            viewHolder.jobRole.setText(modelDashboard.getUserName());
        }
        // Evaluate now means: not a master test, the evaluation is assigned to the manager, and
        // there is no result yet. getAssessmentResult must not return null, because every branch
        // calls isEmpty on it.
        if (modelDashboard.isMasterTest() == false &&
                modelDashboard.isEvaluationToManager() == true &&
                modelDashboard.getAssessmentResult().isEmpty()) {
                viewHolder.evaluateNowButton.setVisibility(View.VISIBLE);
                viewHolder.evaluationCompletedButton.setVisibility(View.GONE);
                viewHolder.dueDate.setText(modelDashboard.getDueDate());
            // Evaluation not enabled yet: the button stays visible but is drawn at 60% opacity and
            // does not react to taps.
            if(modelDashboard.isEnableEvaluation()==false)
            {
                viewHolder.evaluateNowButton.setClickable(false);
                viewHolder.evaluateNowButton.setEnabled(false);
                viewHolder.evaluateNowButton.setAlpha(.6f);
        }
            else
            {
                viewHolder.evaluateNowButton.setClickable(true);
                viewHolder.evaluateNowButton.setEnabled(true);
                viewHolder.evaluateNowButton.setAlpha(1f);
            }

        // every other case is pending, unless a result exists without manager evaluation
        }else if(!(modelDashboard.isMasterTest() == false &&
                modelDashboard.isEvaluationToManager() == false &&
                modelDashboard.getAssessmentResult().isEmpty() == false)) {
            viewHolder.evaluationCompletedButton.setVisibility(View.VISIBLE);
            viewHolder.evaluationCompletedButton.setText(context.getResources().getString(R.string.pending_for_evaluation));
            viewHolder.evaluateNowButton.setVisibility(View.GONE);
        }
        else
        {
            // Non-master test with a result and no manager evaluation. Only the completed button
            // shows, with the text it had in the layout.
            viewHolder.evaluationCompletedButton.setVisibility(View.VISIBLE);
            viewHolder.evaluationCompletedButton.setText(viewHolder.completedText);
            viewHolder.evaluateNowButton.setVisibility(View.GONE);
        }

       // Set on every bind so the click uses the item now at this position. The intent carries the
       // courseID, moduleID and userID extras.
       viewHolder.evaluateNowButton.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent=new Intent(context, ActitvityManagerEvalAssessment.class);
               intent.putExtra("courseID",modelDashboard.getCourseId());
               intent.putExtra("moduleID",modelDashboard.getModuleId());
               intent.putExtra("userID",modelDashboard.getUserId());
               context.startActivity(intent);
           }
       });
    }

    /**
     * Return the size of your dataset (invoked by the layout manager)
     *
     * @return
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * To decide which type of view holder to be used current position of the item
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry in items marks the loading row.
        return items.get(position) != null ? typeItem : typeProgress;
    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the ViewHolder#itemView to reflect the contents of the item at the given
     * position.
     *
     * @param viewHolder
     * @param position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // Any holder that is not a DashboardViewHolder is treated as a ProgressViewHolder.
        if (viewHolder instanceof DashboardViewHolder) {
            DashboardViewHolder dashboardViewHolder = ((DashboardViewHolder) viewHolder);
            bindSubCategory(dashboardViewHolder, position);
        } else {
            ((ProgressViewHolder) viewHolder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Called when RecyclerView needs a new ViewHolder of the given type to represent an item.
     * <p>
     * This new ViewHolder must be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.
     * <p>
     * The new ViewHolder will be used to display items of the adapter using
     * Adapter#onBindViewHolder(ViewHolder, int, List). Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary View#findViewById(int) calls.
     *
     * @param viewGroup parent the new view is added to
     * @param viewType  - type of the view to be inflated
     * @return View holder
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == typeItem) {
            View v1 = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_manager_dashboard, viewGroup, false);
            return new DashboardViewHolder(v1);
        } else {
            View v2 = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.item_progress, viewGroup, false);
            return new ProgressViewHolder(v2);
        }
    }

    /**
     * Load more progressbar
     */
    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public ProgressViewHolder(View v) {
            super(v);
            progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        }
    }

    /**
     * Same as the other constructor, but also sets showUserName before the first bind, so rows
     * show the user name.
     */
    public DashboardAdapter(Context context, List items, final Callback2 activityHost,
                            RecyclerView recyclerView, boolean showUserName) {
        this.items = items;
        this.context = context;
        this.listener = activityHost;
        this.showUserName = showUserName;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView,
                                      int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            firstVisiblePosition
                                    = layoutManager.getItemCount();
                            lastVisiblePosition
                                    = layoutManager.findLastVisibleItemPosition();
                            // Same load-more rule as the other constructor: one request per
                            // loading cycle, ended by resetLoading.
                            if (loading == false && (firstVisiblePosition <= lastVisiblePosition + threshold)) {
                                if (loadMoreListener != null) {
                                    loadMoreListener.onLoadMore();
                                }
                                loading = true;
                            }
                        }
                    });

        }
    }
}

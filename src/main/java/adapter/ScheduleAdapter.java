/*
 * Builds ListView rows for ModelRequestScheduleDetails, each showing academy, schedule code, time
 * range, date range and venue, together with a status label and four radio images. Which radio and
 * label a row shows depends on state held by the hosting ILTCourseActivity. That state is the
 * hasRejected, hasRequested and hasWaiting flags with their matching schedule ids, plus
 * scheduleId, the schedule the user has picked. Tapping a row's pending radio writes that
 * schedule's id into activity.scheduleId and may reveal the activity's request button. It then
 * calls notifyDataSetChanged, so every visible row recomputes its radios.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelRequestScheduleDetails;
import com.zennenor.compasslearningacademy.view.ILTCourseActivity;

import app.util.AppUtils;

import java.util.List;

public class ScheduleAdapter extends BaseAdapter {

    private List scheduleList;
    private LayoutInflater inflater;
    /**
     * Cast from the constructor's context, so the adapter can only be built with an
     * ILTCourseActivity; any other Context throws ClassCastException.
     */
    private ILTCourseActivity activity;

    public ScheduleAdapter(final Context context, final List scheduleList) {
        this.activity = (ILTCourseActivity) context;
        this.scheduleList = scheduleList;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return scheduleList.size();
    }

    @Override
    public Object getItem(final int position) {
        return scheduleList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so it identifies a row only until the list changes.
        return position;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup container) {
        // A recycled view already carries its holder as its tag. Only a new view is inflated and
        // has its child views looked up, once, before setTag stores the holder for later calls.
        ScheduleViewHolder holder = new ScheduleViewHolder();
        View convertView = view;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_schedules, container, false);
            holder.academyText = (AppCompatTextView) convertView.findViewById(R.id.academy);
            holder.statusText = (AppCompatTextView) convertView.findViewById(R.id.requestedText);
            holder.scheduleCodeText = (AppCompatTextView) convertView.findViewById(R.id.scheduleCode);
            holder.scheduleTimeText = (AppCompatTextView) convertView.findViewById(R.id.scheduleTime);
            holder.scheduleDateText = (AppCompatTextView) convertView.findViewById(R.id.scheduleDate);
            holder.venueText = (AppCompatTextView) convertView.findViewById(R.id.venueDetails);
            holder.requestedRadio = (AppCompatImageView) convertView.findViewById(R.id.radioRequested);
            holder.pendingRadio = (AppCompatImageView) convertView.findViewById(R.id.radioPending);
            holder.rejectedRadio = (AppCompatImageView) convertView.findViewById(R.id.radioRejected);
            holder.waitingRadio = (AppCompatImageView) convertView.findViewById(R.id.radioWaiting);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }
        final ModelRequestScheduleDetails scheduleDetails = (ModelRequestScheduleDetails) this.scheduleList.get(position);
        holder.academyText.setText(scheduleDetails.getAcademyAgencyName());
        holder.scheduleCodeText.setText(scheduleDetails.getScheduleCode());
        // Start and end are joined with " - ", for example "09:00" and "11:00" give "09:00 -
        // 11:00"; setText comes first so a recycled row drops its old text.
        holder.scheduleTimeText.setText(scheduleDetails.getStartTime());
        holder.scheduleTimeText.append(" - ");
        holder.scheduleTimeText.append(scheduleDetails.getEndTime());
        // Both dates are parsed as "yyyy-MM-dd HH:mm:ss" and shown as "MMM dd yyyy" with the time
        // part dropped, then joined the same way as the times.
        String date = AppUtils.convertDateFormat(scheduleDetails.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateText.setText(date);
        holder.scheduleDateText.append(" - ");
        date = AppUtils.convertDateFormat(scheduleDetails.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy");
        holder.scheduleDateText.append(date);
        holder.venueText.setText(scheduleDetails.getPostalAddress());
        // The status flags are tested in the order rejected, requested, waiting, and only the
        // first one set decides the marks. For example, with hasRejected and hasRequested both
        // true, no row shows the requested radio and only the row whose id equals
        // rejectedScheduleId shows the rejected label.
        if (activity.hasRejected || activity.hasRequested || activity.hasWaiting) {
            // A waiting state still lets a schedule be picked and requested.
            holder.pendingRadio.setVisibility(activity.hasRejected || activity.hasRequested ? View.GONE : View.VISIBLE);
            // Every branch sets each radio it might have shown elsewhere, because a recycled row
            // keeps whatever visibility it had for its previous position.
            if (activity.hasRejected) {
                if (activity.rejectedScheduleId == scheduleDetails.getId()) {
                    holder.statusText.setText(this.activity.getResources().getString(R.string.rejected));
                    holder.statusText.setVisibility(View.VISIBLE);
                    holder.rejectedRadio.setVisibility(View.VISIBLE);
                } else {
                    holder.statusText.setVisibility(View.GONE);
                    holder.rejectedRadio.setVisibility(View.GONE);
                }
                holder.requestedRadio.setVisibility(View.GONE);
                holder.waitingRadio.setVisibility(View.GONE);
            } else {
                if (activity.hasRequested) {
                    if (activity.requestedScheduleId == scheduleDetails.getId()) {
                        holder.statusText.setText(this.activity.getResources().getString(R.string.requested));
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.rejectedRadio.setVisibility(View.GONE);
                        holder.requestedRadio.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusText.setVisibility(View.GONE);
                        holder.rejectedRadio.setVisibility(View.GONE);
                        holder.requestedRadio.setVisibility(View.GONE);
                    }
                    holder.waitingRadio.setVisibility(View.GONE);
                } else {
                    if (activity.waitingScheduleId == scheduleDetails.getId()) {
                        holder.statusText.setText(this.activity.getResources().getString(R.string.waiting));
                        holder.statusText.setVisibility(View.VISIBLE);
                        holder.rejectedRadio.setVisibility(View.GONE);
                        holder.requestedRadio.setVisibility(View.GONE);
                        holder.waitingRadio.setVisibility(View.VISIBLE);
                    } else {
                        holder.statusText.setVisibility(View.GONE);
                        holder.rejectedRadio.setVisibility(View.GONE);
                        holder.requestedRadio.setVisibility(View.GONE);
                        holder.waitingRadio.setVisibility(View.GONE);
                    }
                }
            }
        } else {
            holder.requestedRadio.setVisibility(View.GONE);
            holder.statusText.setVisibility(View.GONE);
            holder.rejectedRadio.setVisibility(View.GONE);
            holder.pendingRadio.setVisibility(View.VISIBLE);
            holder.waitingRadio.setVisibility(View.GONE);
        }
        // Marks the picked schedule: if activity.scheduleId is 12 and the rows have ids 11 and 12,
        // row 12 shows the requested radio and row 11 keeps the pending radio.
        if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting) {
            if (activity.scheduleId == scheduleDetails.getId()) {
                holder.pendingRadio.setVisibility(View.GONE);
                holder.requestedRadio.setVisibility(View.VISIBLE);
            } else {
                holder.pendingRadio.setVisibility(View.VISIBLE);
                holder.requestedRadio.setVisibility(View.GONE);
            }
        }
        // The listener is set again on each call so it captures this row's scheduleDetails, not
        // the one the recycled view showed before.
        holder.pendingRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // The id is stored even while a status flag is set, but the request button is only
                // revealed when no flag is set and the id is non-zero, and it is never hidden
                // here.
                activity.scheduleId = scheduleDetails.getId();
                if (!activity.hasRejected && !activity.hasRequested && !activity.hasWaiting && activity.scheduleId != 0) {
                    activity.mButtonRequest.setVisibility(View.VISIBLE);
                }
                // Rebuilding every visible row moves the requested radio from the previously
                // picked row to this one.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Plain holder stored as each row's tag; its private fields are still reachable from getView
     * because Java lets the enclosing class access a nested class's private members.
     */
    public class ScheduleViewHolder {

        private AppCompatTextView academyText;
        private AppCompatTextView statusText;
        private AppCompatImageView requestedRadio;
        private AppCompatImageView rejectedRadio;
        private AppCompatImageView waitingRadio;
        private AppCompatImageView pendingRadio;
        private AppCompatTextView scheduleCodeText;
        private AppCompatTextView scheduleTimeText;
        private AppCompatTextView scheduleDateText;
        private AppCompatTextView venueText;
    }
}

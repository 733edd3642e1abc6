/*
 * Lists ModelSchedule entries as item_ilt_schedule rows, each showing place, schedule code, a
 * start-to-end time range and venue, with a mark-attendance button. Only that button is wired for
 * clicks: it passes the entry at the holder's current adapter position to the listener set through
 * setOnMarkAttendanceListener. onBindViewHolder delegates to bindScheduleItem, which writes all
 * four text views.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSchedule;

import java.util.List;

public class ScheduleAdapter2 extends RecyclerView.Adapter {
	private Context context;
	private List schedules;
	/**
	 * Stays null until setOnMarkAttendanceListener is called, and button taps are ignored while it
	 * is null.
	 */
	private OnMarkAttendanceListener listener = null;

	public ScheduleAdapter2(Context context, List schedules) {
		this.context = context;
		this.schedules = schedules;
	}

	public class ScheduleViewHolder extends RecyclerView.ViewHolder {
		public AppCompatTextView placeView;
		public AppCompatTextView scheduleCodeView;
		public AppCompatTextView timeView;
		public AppCompatTextView venueView;
		public AppCompatButton markAttendanceButton;

		public ScheduleViewHolder(View itemView) {
			super(itemView);

			placeView = (AppCompatTextView) itemView.findViewById(R.id.placeValue);
			scheduleCodeView = (AppCompatTextView) itemView.findViewById(R.id.scheduleCodeValue);
			timeView = (AppCompatTextView) itemView.findViewById(R.id.scheduleTimeValue);
			venueView = (AppCompatTextView) itemView.findViewById(R.id.scheduleVenueValue);
			markAttendanceButton = (AppCompatButton) itemView.findViewById(R.id.btnMarkAttendance);

			markAttendanceButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = getAdapterPosition();
					// Taps that report NO_POSITION (-1), such as during a removal, are skipped, so
					// get is never called with a negative index.
					if (listener != null && position >= 0) {
						listener.onMarkAttendance((ModelSchedule) schedules.get(position), position);
					}
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return schedules.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		bindScheduleItem((ScheduleViewHolder) viewHolder, position);
	}

	public void bindScheduleItem(ScheduleViewHolder holder, int position) {
		// Every entry must be non-null, because its getters are called without a check.
		ModelSchedule schedule = (ModelSchedule) schedules.get(position);

		holder.placeView.setText(schedule.getPlace());
		holder.scheduleCodeView.setText(schedule.getScheduleCode());
		// setText replaces whatever a recycled row showed before, and the two appends then build
		// the range: start "09:00" and end "11:00" give "09:00 - 11:00".
		holder.timeView.setText(schedule.getScheduleStartTimeDetails());
		holder.timeView.append(" - ");
		holder.timeView.append(schedule.getScheduleEndTimeDetails());
		holder.venueView.setText(schedule.getVenue());

	}

	@Override
	public ScheduleViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
		View view = inflater.inflate(R.layout.item_ilt_schedule, viewGroup, false);

		return new ScheduleViewHolder(view);
	}

	public interface OnMarkAttendanceListener {
		void onMarkAttendance(ModelSchedule schedule, int position);
	}

	public void setOnMarkAttendanceListener(OnMarkAttendanceListener listener) {
		this.listener = listener;
	}
}

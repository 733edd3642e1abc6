/*
 * Shows one row per ModelSortedEvents item, with the day's short weekday, its day of the month and
 * a chip for every calendar event on that day. onBindViewHolder hands each row to bindEvents,
 * which rebuilds the chips from scratch. Each chip is styled with an EventBackgroundDrawable in a
 * color picked at random from the first three entries of the calendarColorArray resource. A tap on
 * a chip reports the row's adapter position and the chip's index within that day to the
 * EventClickListener. That listener is called without a null check, so setEventListener must be
 * called before any chip can be tapped.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelSortedEvents;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import app.util.AppUtils;

public class CalendarEventsAdapter extends RecyclerView.Adapter {

    /**
     * Raw list whose elements are cast to ModelSortedEvents on bind.
     */
    private List events;
    private Context context;
    private SecureRandom random;
    private String[] colors;
    private EventClickListener listener;

    public CalendarEventsAdapter(Context context, List events) {
        this.context = context;
        this.events = events;
        // Loaded once here; bindEvents only ever indexes the first three entries.
        colors = context.getResources().getStringArray(R.array.calendarColorArray);
        random = new SecureRandom();
    }

    /**
     * Converts density-independent pixels to pixels for the current screen; for example, 10dp at a
     * density of 2.0 gives 20.0, which callers truncate with an int cast.
     */
    public float dpToPx(float dp) {
        //Take dimension in dp which should be convert it to px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public void bindEvents(EventViewHolder eventViewHolder, int position){
        // Get Data from Adapter List
        ModelSortedEvents event = (ModelSortedEvents) events.get(position);
        // Data Format in yyyy-MM-dd format;
        String inputDate = event.getDate();
        // The "dd" pattern gives the two-digit day of the month and "EEE" the short weekday name;
        // the weekday goes into dayText and the day number into dateText.
        String day = AppUtils.convertDateFormat(inputDate, "yyyy-MM-dd", "dd");
        String date = AppUtils.convertDateFormat(inputDate, "yyyy-MM-dd", "EEE");

        //Set day and date values into the view
        eventViewHolder.dayText.setText(date.toUpperCase());
        eventViewHolder.dateText.setText(day);
        // A recycled holder still holds the chips of the item it showed before, so they are
        // cleared before new ones are added.
        eventViewHolder.eventsContainer.removeAllViews();

        if(event.getCalenderEventsArrayList()!= null && event.getCalenderEventsArrayList().size() > 0){
            for(int i = 0; i < event.getCalenderEventsArrayList().size(); i++){
                // Drawn again on every bind, so a chip's color can change each time its row is
                // rebound.
                int index = random.nextInt(3);

                AppCompatTextView txtEvent = new AppCompatTextView(context);
                LinearLayout.LayoutParams lprams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 10dp of padding inside the chip, and half of that, 5dp, as the margin on every
                // side.
                int padding = (int)dpToPx(10);
                lprams.setMargins(padding/2,padding/2,padding/2,padding/2);
                txtEvent.setLayoutParams(lprams);
                txtEvent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                txtEvent.setPadding(padding, padding, padding, padding);
                String displayTime = "";
                try{
                    String timeString = event.getCalenderEventsArrayList().get(i).getStartTimes();
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    // The start time is parsed as 24-hour "HH:mm" and reformatted as "h:mma" in
                    // lower case, so "14:30" becomes "2:30pm"; text that does not parse surfaces
                    // as a RuntimeException from the bind.
                    Date date1 = format.parse(timeString);

                    SimpleDateFormat format1 = new SimpleDateFormat("h:mma");
                    displayTime = format1.format(date1).toLowerCase();
                }catch (ParseException e) {
                    throw new RuntimeException(e);
                }

                // Produces chip text such as "2:30pm Staff meeting".
                displayTime += " " + event.getCalenderEventsArrayList().get(i).getTitle();
                txtEvent.setText(displayTime);

                String currentColor = colors[index];
                // All three gradient stops get the same color, so the fill is solid; the 1px
                // stroke uses color 0, which is fully transparent, and the corners are rounded by
                // 25 pixels.
                EventBackgroundDrawable bgShape = new EventBackgroundDrawable(Color.parseColor(currentColor), Color.parseColor(currentColor), Color.parseColor(currentColor),1, 0, 25f);
                txtEvent.setBackgroundDrawable(bgShape);
                txtEvent.setTextColor(Color.WHITE);
                // The id is the chip's index in the day's event list, and onClick reads it back as
                // the event position.
                txtEvent.setId(i);

                txtEvent.setOnClickListener(new View.OnClickListener(){

                    @Override
                    public void onClick(View view) {
                        // The position is resolved at click time rather than captured at bind,
                        // because the row can move; NO_POSITION means the row is being removed or
                        // is not yet laid out, so the click is dropped.
                        int position = eventViewHolder.getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        int id = view.getId();
                        listener.onEventClick(position,id);

                    }
                });
                eventViewHolder.eventsContainer.addView(txtEvent);
            }

        }
    }


    @Override
    public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false);
        return new EventViewHolder(view);
    }

    public void setEventListener(EventClickListener listener){
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEvents((EventViewHolder) holder,position);
    }

    // View holder Implementation
    public class EventViewHolder extends RecyclerView.ViewHolder{

        public AppCompatTextView dayText, dateText;
        public LinearLayout eventsContainer;

        public EventViewHolder(View view) {
            super(view);
            //initialize View objects
            dayText = view.findViewById(R.id.displayDay);
            dateText = view.findViewById(R.id.displayDate);
            eventsContainer = view.findViewById(R.id.eventsLayout);
        }
    }

    public class EventBackgroundDrawable extends GradientDrawable{

        public EventBackgroundDrawable(int startColor, int centerColor, int endColor, int strokeWidth, int storkeColor, float rounderCorners){

            // Fills from bottom to top through the three colors in the order given.
            super(GradientDrawable.Orientation.BOTTOM_TOP, new int[] {startColor,
                    centerColor,
                    endColor});
            super.setStroke(strokeWidth, storkeColor);
            super.setShape(GradientDrawable.RECTANGLE);
            super.setCornerRadius(rounderCorners);
        }
    }


    public interface EventClickListener{
        void onEventClick(int position, int eventPosition);
    }
}

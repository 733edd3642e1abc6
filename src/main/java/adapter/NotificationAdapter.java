/*
 * Turns a list of notifications into ListView rows, each showing the message, an icon chosen by
 * notification type, and a text color that marks read versus unread. getCount, getItem and
 * getItemId expose the list by position, and getView builds each row from the element at that
 * position.
 */
package adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelNotification;

import java.util.List;

public class NotificationAdapter extends BaseAdapter {
    private List notifications;
    private Context context;
    private LayoutInflater inflater;


    public NotificationAdapter(Context context, List notifications) {
        this.notifications = notifications;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return notifications.size();
    }

    @Override
    public Object getItem(int position) {
        return notifications.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so an id follows the list order rather than a
        // particular notification.
        return position;
    }

    @SuppressLint("ResourceType")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi;
        // A new row is inflated on every call and convertView is not reused, so no icon or color
        // from an earlier row can carry over.
        vi = inflater.inflate(R.layout.item_notification, parent, false);
        AppCompatImageView notificationTypeIcon = (AppCompatImageView) vi.findViewById(R.id.notificationTypeIcon);
        TextView notificationText = (AppCompatTextView) vi.findViewById(R.id.notificationMessage);


        ModelNotification notification = (ModelNotification) notifications.get(position);

        notificationText.setText(notification.getMessage());

        // The type is compared ignoring case, so "course" and "COURSE" both get the course icon;
        // any type other than the three named falls back to ic_elearning_type.
        if (notification.getType().equalsIgnoreCase("Course")) {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_course_icon));
        } else if (notification.getType().equalsIgnoreCase("Quiz")) {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_quiz_icon));
        } else if (notification.getType().equalsIgnoreCase("Survey")) {
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.notification_survey_icon));
        } else{
            notificationTypeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_elearning_type));
        }

        //CHECK IF RECORD HAS BEEN READ AND THEN SET THEIR COLOR
        if (notification.isRead()) {
            // Read notifications get colorAccent text and unread ones get colorPrimaryDark, and
            // both branches set a color on every row.
            notificationText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        } else {
            notificationText.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        }
        return vi;
    }

}

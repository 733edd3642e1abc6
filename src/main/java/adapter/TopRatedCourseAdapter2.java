/*
 * Binds course records into RecyclerView rows, each showing code, title, a type label with its
 * icon, a rating and a Glide-loaded thumbnail, and passes row clicks to an optional listener. The
 * list is held untyped, and every element is cast to ModelCourseDetails both when a row is bound
 * and when it is clicked, so only that type may be supplied. The thumbnail path picks the URL to
 * load. A path whose first segment is "assets" is prefixed with the site URL, an http(s) URL may
 * have its content path rewritten, and a "../../.." relative path is joined onto the site URL.
 * setItems swaps the list and redraws all rows.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;

import com.bumptech.glide.request.RequestOptions;
import app.network.ApiClient;
import path.PathUtils;
import app.util.UserSession;

import java.util.List;

public class TopRatedCourseAdapter2 extends RecyclerView.Adapter<TopRatedCourseAdapter2.CourseViewHolder> {

    /**
     * Raw list whose elements are cast to ModelCourseDetails on bind and on click; setItems
     * replaces the reference without copying it.
     */
    private List items;
    private Context context;
    /**
     * Stays null until setListener is called; notifyItemClicked checks for null, so clicks made
     * before then are dropped.
     */
    private CourseClickListener listener = null;

    public TopRatedCourseAdapter2(Context context, List _items) {
        this.context = context;
        this.items = _items;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_top_rated_course,
                parent, false);
        return new CourseViewHolder(view);
    }

    public void setListener(CourseClickListener listener) {
        this.listener = listener;
    }

    /**
     * The position is the one captured when the row was last bound, not looked up again at click
     * time.
     */
    private void notifyItemClicked(int position, View view) {
        if (listener != null)
            listener.onCourseClick((ModelCourseDetails) items.get(position), view);
    }


    @Override
    public void onBindViewHolder(CourseViewHolder holder,  int position) {
        bindItem(holder, position);
    }

    /**
     * Public, so it can be called outside onBindViewHolder; it sets every row widget and the click
     * listener from the course at this position.
     */
    public void bindItem(CourseViewHolder holder, int position) {
        ModelCourseDetails course = (ModelCourseDetails) items.get(position);
        holder.codeText.setText(course.getCode());
        holder.titleText.setText(course.getTitle());
        // The raw type text is set first and is replaced by a localized label when the switch
        // below matches. An unmatched type keeps the raw text and whatever icon the holder already
        // shows.
        holder.typeText.setText(course.getCourseType());
        holder.ratingBar.setRating(course.getCourseRating());
        // The same drawable serves as placeholder and error image, so a thumbnail looks the same
        // while loading and after a failed load.
        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.mipmap.default_course_image)
                .error(R.mipmap.default_course_image);
        // Lowercasing makes the match case-insensitive, so "ELearning" hits "elearning". A null
        // type throws here, outside the try blocks below, and the bind fails.
        switch (course.getCourseType().toLowerCase()) {
            // Certification and assessment share one label and one icon.
            case "certification":
            case "assessment": {
                holder.typeText.setText(R.string.assessment);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_assessment_type));
                break;
            }
            case "blended": {
                holder.typeText.setText(R.string.blended);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_blended_type));
                break;
            }
            case "elearning": {
                holder.typeText.setText(R.string.elearning);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_elearning_type));
                break;
            }
            case "classroom": {
                holder.typeText.setText(R.string.classroom);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_classroom_type));
                break;
            }
            case "webinar": {
                holder.typeText.setText(R.string.webinar);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.ic_webinar_type));
                break;
            }
            case "vilt": {
                holder.typeText.setText(R.string.vilt);
                holder.typeIcon.setImageDrawable(ContextCompat.getDrawable(context,
                        R.mipmap.content_external_link));
                break;
            }
        }
       // First loads the path exactly as given; a later load below into the same view replaces
       // this Glide request for that target.
       if(course.getThumbnailPath() != null && course.getThumbnailPath().length() > 0) {
           Glide.with(context).load(course.getThumbnailPath())
                   .apply(requestOptions)
                   .into(holder.thumbnail);
       }
        // A null thumbnail path throws at length() and is caught here, so no image is loaded, but
        // the click listener after this block is still set.
        try {
            if (course.getThumbnailPath().length() > 0) {
                try {
                    // The last "/" segment is treated as the file name and serverUrlPart as
                    // everything before it; "assets/img/c.png" gives "c.png" and "assets/img/".
                    String[] cdnUrls = course.getThumbnailPath().split("/");
                    String fileNameWithExt = cdnUrls[cdnUrls.length - 1];
                    String serverUrlPart = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - fileNameWithExt.length());
                    // matches() needs the whole first segment to equal "assets", so "assets/x.png"
                    // qualifies while "/assets/x.png" (empty first segment) does not.
                    boolean cdnCatalogueExist = cdnUrls[0].matches("assets");
                    if (cdnCatalogueExist) {
                        // The site URL and the path are concatenated with no separator added.
                        fileNameWithExt = ApiClient.siteUrl + course.getThumbnailPath();
                        RequestManager requestManager = Glide.with(context);
                        requestManager.load(fileNameWithExt)
                                .apply(requestOptions)
                                .into(holder.thumbnail);

                        String siteName = "https://uat.learning.example/" + course.getThumbnailPath();
                    } else {
                        cdnUrls = course.getThumbnailPath().split("://");
                        fileNameWithExt = cdnUrls[cdnUrls.length - 1];
                        serverUrlPart = course.getThumbnailPath().substring(0, course.getThumbnailPath().length() - fileNameWithExt.length());
                        // Absolute http(s) URLs load as given unless URLs are rewritten. When they
                        // are, a path already holding prodContentPathSlash is kept. Otherwise
                        // ":10000/" is checked before "/org-content/", and every occurrence of the
                        // one found is replaced with prodContentPathSlash.
                        if (serverUrlPart.matches("https?://")) {
                            fileNameWithExt = course.getThumbnailPath();
                            if (!UserSession.blobStorageEnabled) {
                                if (course.getThumbnailPath().contains(ApiClient.prodContentPathSlash)) {
                                    fileNameWithExt = course.getThumbnailPath();
                                }else if (course.getThumbnailPath().contains(":10000")) {
                                    fileNameWithExt = course.getThumbnailPath().replaceAll(":10000/", ApiClient.prodContentPathSlash);
                                }else if (course.getThumbnailPath().contains("/org-content/")) {
                                    fileNameWithExt = course.getThumbnailPath().replaceAll("/org-content/", ApiClient.prodContentPathSlash);
                                }
                            }
                            RequestManager requestManager = Glide.with(context);
                            requestManager.load(fileNameWithExt)
                                    .apply(requestOptions)
                                    .into(holder.thumbnail);
                        } else {
                            // The split matches the literal "../../..". For
                            // "../../../uploads/c.png" the match at the start leaves "" and
                            // "/uploads/c.png", and index 1 is appended to the joined site URL. A
                            // path with no match throws and is caught, so the load from the raw
                            // path stays.
                            cdnUrls = course.getThumbnailPath().split("\\.\\./\\.\\./\\.\\.");
                            String tempUrl = PathUtils.joinPath(ApiClient.siteUrl, "/");
                            fileNameWithExt = tempUrl + cdnUrls[1];
                            RequestManager requestManager = Glide.with(context);
                            requestManager.load(fileNameWithExt)
                                    .apply(requestOptions)
                                    .into(holder.thumbnail);

                            String siteName = "https://uat.learning.example" + cdnUrls[1];
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the URL is swallowed here, so the row keeps the
                    // load started from the raw path.
                    e.getMessage().toString();
                }
            }else{
                // An empty path skips Glide and shows a separate placeholder drawable directly.
                holder.thumbnail.setImageDrawable(context.getDrawable(R.mipmap.swayam_placeholder));
            }
        } catch (Exception e) {
            e.getMessage().toString();
        }

        // The lambda captures this bind's position, which notifyItemClicked uses to pick the
        // course.
        holder.parentLayout.setOnClickListener(v -> notifyItemClicked(position, v));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Keeps the caller's list by reference and rebinds every visible row through
     * notifyDataSetChanged.
     */
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not search the view tree
     * again.
     */
    public class CourseViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView typeText;
        public TextView titleText;
        RatingBar ratingBar;
        public AppCompatImageView thumbnail;
        public LinearLayout parentLayout;
        ImageView typeIcon;
        public CourseViewHolder(View view) {
            super(view);
            codeText = view.findViewById(R.id.txtcode);
            typeText = view.findViewById(R.id.txtctype);
            titleText = view.findViewById(R.id.textTitle);
            ratingBar = view.findViewById(R.id.ratingValue);
            thumbnail = view.findViewById(R.id.img_menu);
            parentLayout = view.findViewById(R.id.layout_parent);
            typeIcon = view.findViewById(R.id.img_courseType);
        }
    }

    /**
     * Receives the clicked course and the clicked row view.
     */
    public static interface CourseClickListener {
        void onCourseClick(ModelCourseDetails course, View view);
    }
}

/*
 * Fills one row of a course module list from a module and its course, and passes taps on its
 * buttons and cards to a ModuleActionListener. bind stores the module, course and position, looks
 * up the row's child views, attaches click handlers, then runs updateViews. updateViews sets the
 * type icon, the status texts, which of launch, download and delete show, the card tints and
 * blinking, the schedule texts and the expired look. It reads the static
 * AppConfig.downloadingModules map and checks the app's files directory for a stored copy. The
 * downloadedFile field it sets there feeds the blinking step later in the same pass.
 */
package adapter;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.zennenor.compasslearningacademy.R;
import com.zennenor.compasslearningacademy.model.ModelCourseDetails;
import com.zennenor.compasslearningacademy.model.ModelCourseModules;

import java.io.File;
import java.net.URLConnection;

import app.util.AesCipher;
import app.util.AppConfig;
import app.util.AppLogger;
import app.util.AppUtils;
import app.util.FileInfoUtils;

/**
 * Holds no views until bind runs, so bind must be called before the row shows anything, and again
 * whenever the row is to show another module.
 */
public class CourseModuleViewHolder {
    /**
     * Used to load drawables and colors and to reach the app's files directory when looking for a
     * stored module file.
     */
    private Context context;
    private View itemView;
    /**
     * May be null; each click handler checks for null before calling it, so a null listener makes
     * every tap do nothing.
     */
    private ModuleActionListener listener;

    // Model data
    private ModelCourseModules module;
    private ModelCourseDetails course;
    private int position;
    /**
     * Set only in the stored-file branch of updateViews. It stays null for link, assessment,
     * classroom and unrecognised types, and the blinking step then treats the file as absent.
     */
    private File downloadedFile;

    // UI Components
    private TextView descriptionText;
    private AppCompatTextView launchButton;
    private AppCompatTextView onlineLaunchButton;
    private AppCompatImageView downloadButton;
    private AppCompatTextView deleteButton;
    private AppCompatTextView preAssButton;
    private AppCompatTextView assessmentButton;
    private AppCompatTextView feedbackButton;
    private AppCompatTextView downloadProgressText;
    private AppCompatTextView moduleTitleText;
    private AppCompatImageView contentImage;

    // Status Icons
    private AppCompatImageView contentCompletedIcon;
    private AppCompatImageView preAssCompletedIcon;
    private AppCompatImageView postAssCompletedIcon;
    private AppCompatImageView feedbackCompletedIcon;
    private AppCompatImageView moduleCompletedIcon;

    // Progress Components
    private ProgressBar downloadProgress;
    private LinearLayout progressLayout;
    private LinearLayout buttonLayout;

    // Schedule Components
    private LinearLayout scheduleCodeLayout;
    private LinearLayout scheduleDetailsLayout;
    private LinearLayout venueLayout;
    private AppCompatTextView scheduleCodeText;
    private AppCompatTextView scheduleTimeText;
    private AppCompatTextView venueDetailsText;
    private AppCompatTextView scheduleDateText;

    // Card Views
    private CardView cardModule, cardPreAss, cardPostAss, cardFeedback;
    private ConstraintLayout layoutModule;
    /**
     * The four layouts inside the cards, tinted and disabled when the course has expired.
     */
    RelativeLayout preAssLayout, postAssLayout, feedbackLayout, moduleLayout;

    // Status Text Views
    private AppCompatTextView preAssStatusText, postAssStatusText, feedbackStatusText, moduleStatusText;

    /**
     * Only stores its arguments; view lookup is deferred to bind.
     */
    public CourseModuleViewHolder(Context context, View itemView, ModuleActionListener listener) {
        this.context = context;
        this.itemView = itemView;
        this.listener = listener;
    }

    /**
     * Order matters: views must be looked up before listeners are attached and before updateViews
     * writes to them. Resetting downloadedFile first keeps a file found for a previously bound
     * module from counting as present for this one.
     */
    public void bind(ModelCourseModules module, ModelCourseDetails course, int position) {
        this.module = module;
        this.course = course;
        this.position = position;
        this.downloadedFile = null;

        bindViews();
        setClickListeners();
        updateViews();
    }

    /**
     * Looks every view up again on each bind, so all fields point at children of the current
     * itemView. A missing id leaves its field null, and later calls on that field throw.
     */
    private void bindViews() {
        descriptionText = itemView.findViewById(R.id.textDescription);
        launchButton = itemView.findViewById(R.id.btnLaunch);
        onlineLaunchButton = itemView.findViewById(R.id.btnOnlineLaunch);
        downloadButton = itemView.findViewById(R.id.btnDownload);
        deleteButton = itemView.findViewById(R.id.btnDelete);
        preAssButton = itemView.findViewById(R.id.btnPreAssessment);
        assessmentButton = itemView.findViewById(R.id.btnAssessment);
        feedbackButton = itemView.findViewById(R.id.btnFeedback);
        downloadProgressText = itemView.findViewById(R.id.downloadProgressText);

        contentCompletedIcon = itemView.findViewById(R.id.contentCompleted);
        preAssCompletedIcon = itemView.findViewById(R.id.preAssCompleted);
        postAssCompletedIcon = itemView.findViewById(R.id.postAssCompleted);
        moduleCompletedIcon = itemView.findViewById(R.id.moduleCompleted);
        feedbackCompletedIcon = itemView.findViewById(R.id.feedbackCompleted);

        downloadProgress = itemView.findViewById(R.id.downloadProgress);
        progressLayout = itemView.findViewById(R.id.progressLayut);
        buttonLayout = itemView.findViewById(R.id.buttonLayout);

        scheduleCodeLayout = itemView.findViewById(R.id.scheduleCodeLayout);
        scheduleDetailsLayout = itemView.findViewById(R.id.scheduleDetailsLayout);
        venueLayout = itemView.findViewById(R.id.venueLayout);
        scheduleCodeText = itemView.findViewById(R.id.scheduleCode);
        scheduleTimeText = itemView.findViewById(R.id.scheduleTime);
        venueDetailsText = itemView.findViewById(R.id.venueDetails);
        scheduleDateText = itemView.findViewById(R.id.scheduleDate);

        contentImage = itemView.findViewById(R.id.contentImage);

        cardModule = itemView.findViewById(R.id.cardCourseModule);
        layoutModule = itemView.findViewById(R.id.layoutModule);
        cardPreAss = itemView.findViewById(R.id.card_pre_ass);
        cardPostAss = itemView.findViewById(R.id.card_post_ass);
        cardFeedback = itemView.findViewById(R.id.card_feedback);
        preAssLayout = itemView.findViewById(R.id.layout_pre_ass);
        postAssLayout = itemView.findViewById(R.id.layout_post_ass);
        feedbackLayout = itemView.findViewById(R.id.layout_feedback);
        moduleLayout = itemView.findViewById(R.id.layout_module);

        moduleTitleText = itemView.findViewById(R.id.title_module);
        preAssStatusText = itemView.findViewById(R.id.pre_ass_status);
        moduleStatusText = itemView.findViewById(R.id.module_status);
        postAssStatusText = itemView.findViewById(R.id.post_ass_status);
        feedbackStatusText = itemView.findViewById(R.id.feedback_status);
    }

    /**
     * Replaces any earlier handlers on each bind. The lambdas read the module and position fields
     * when tapped, so a rebound row reports its new module.
     */
    private void setClickListeners() {
        launchButton.setOnClickListener(v -> onLaunchClick(v));
        onlineLaunchButton.setOnClickListener(v -> onOnlineLaunchClick(v));
        downloadButton.setOnClickListener(v -> onDownloadClick(v));
        deleteButton.setOnClickListener(v -> onDeleteClick(v));

        cardPreAss.setOnClickListener(v -> onCardPreAssClick(v));
        cardPostAss.setOnClickListener(v -> onCardPostAssClick(v));
        cardFeedback.setOnClickListener(v -> onCardFeedbackClick(v));
        cardModule.setOnClickListener(v -> onCardModuleClick(v));
    }

    /**
     * Like every handler below, it passes the tap on only when a listener is set and the course
     * has not expired. An expired course therefore swallows taps even on views that are still
     * shown.
     */
    private void onLaunchClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleOpenClick(module, position);
        }
    }

    private void onOnlineLaunchClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleOnlineClick(module, position);
        }
    }

    private void onDownloadClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleDownloadClick(module, position);
        }
    }

    private void onDeleteClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleDeleteClick(module, position);
        }
    }

    private void onCardPreAssClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModulePreAssessmentClick(module, position);
        }
    }

    private void onCardPostAssClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleAssessmentClick(module, position);
        }
    }

    private void onCardFeedbackClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            listener.onModuleFeedbackClick(module, position);
        }
    }

    /**
     * Tapping the module card streams the module, except for a Classroom module in a Blended
     * course. updateViews also hides the launch button in that case. Both type checks ignore case.
     */
    private void onCardModuleClick(View view) {
        if (listener != null && !course.isCourseExpired()) {
            if (!(course.getCourseType().equalsIgnoreCase("Blended") && module.getModuleType().equalsIgnoreCase("Classroom"))) {
                listener.onModuleStreamClick(module, position);
            }
        }
    }

    /**
     * One outer try covers the whole update. An exception anywhere is logged through AppLogger,
     * and every later step is skipped, leaving those views as the previous bind left them.
     */
    private void updateViews() {
        try {
            // The icon chain compares the type ignoring case. Microlearning and any type not
            // listed share the e-learning icon.
            moduleTitleText.setText(module.getModuleName());
            if (module.getModuleType().equalsIgnoreCase("assessment")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_assessment));
            } else if (module.getModuleType().equalsIgnoreCase("classroom")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_classroom));
            } else if (module.getModuleType().equalsIgnoreCase("youtube")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_youtube));
            } else if (module.getModuleType().equalsIgnoreCase("externallink")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_external_link));
            } else if (module.getModuleType().equalsIgnoreCase("document")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_doc));
            } else if (module.getModuleType().equalsIgnoreCase("webinar")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_video_icon));
            } else if (module.getModuleType().equalsIgnoreCase("video")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_video));
            } else if (module.getModuleType().equalsIgnoreCase("audio")) {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_audio));
            } else if (module.getModuleType().equalsIgnoreCase("Microlearning")){
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_ic_elearning));
            } else {
                contentImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.content_ic_elearning));
            }

            // Each branch of this chain, the three document sub-cases and their fallback included,
            // sets the online launch button to GONE. Note that the document case guesses the
            // content type from getPath exactly as returned, without decrypting it.
            if (module.getModuleType().equalsIgnoreCase("SCORM")) {
                onlineLaunchButton.setVisibility(View.GONE);
            } else if (module.getModuleType().equalsIgnoreCase("AUDIO") || module.getModuleType().equalsIgnoreCase("VIDEO")) {
                onlineLaunchButton.setVisibility(View.GONE);
            } else if (module.getModuleType().equalsIgnoreCase("Document")) {
                String documentType = URLConnection.guessContentTypeFromName(module.getPath());
                if (FileInfoUtils.isImageType(FileInfoUtils.getTypeCategory(documentType))) {
                    onlineLaunchButton.setVisibility(View.GONE);
                } else if (FileInfoUtils.isVideoType(FileInfoUtils.getTypeCategory(documentType))) {
                    onlineLaunchButton.setVisibility(View.GONE);
                } else if (FileInfoUtils.isDocumentType(FileInfoUtils.getTypeCategory(documentType))) {
                    onlineLaunchButton.setVisibility(View.GONE);
                } else {
                    onlineLaunchButton.setVisibility(View.GONE);
                }
            } else {
                onlineLaunchButton.setVisibility(View.GONE);
            }

            // Set visibility for buttons based on module properties
            if (module.isAssessment()) {
                // When a module has no post-assessment, the card is hidden and the button inside
                // it is also disabled, given the disabled image and hidden. The pre-assessment and
                // feedback blocks below follow the same pattern.
                cardPostAss.setVisibility(View.VISIBLE);
            } else {
                cardPostAss.setVisibility(View.GONE);
                assessmentButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.assessment_disabled));
                assessmentButton.setEnabled(false);
                assessmentButton.setVisibility(View.GONE);
            }

            if (module.isPreAssessment()) {
                cardPreAss.setVisibility(View.VISIBLE);
            } else {
                cardPreAss.setVisibility(View.GONE);
                preAssButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.preassessment_disabled));
                preAssButton.setEnabled(false);
                preAssButton.setVisibility(View.GONE);
            }

            if (module.isFeedback()) {
                cardFeedback.setVisibility(View.VISIBLE);
            } else {
                cardFeedback.setVisibility(View.GONE);
                feedbackButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.feedback_disabled));
                feedbackButton.setEnabled(false);
                feedbackButton.setVisibility(View.GONE);
            }

            // Update status icons
            if (module.getStatus() != null) {
                if (module.getStatus().equalsIgnoreCase("completed")) {
                    contentCompletedIcon.setVisibility(View.GONE);
                } else {
                    contentCompletedIcon.setVisibility(View.GONE);
                }
            } else {
                contentCompletedIcon.setVisibility(View.GONE);
            }

            // A completed pre-assessment swaps the status text for the tick icon. Otherwise only
            // the icon is hidden, and the status text keeps its visibility from the layout or a
            // previous bind.
            if (module.isPreAssessment() && AppUtils.isPreAssessmentCompleted(module)) {
                preAssStatusText.setVisibility(View.GONE);
                preAssCompletedIcon.setVisibility(View.VISIBLE);
            } else {
                preAssCompletedIcon.setVisibility(View.GONE);
            }

            if (AppUtils.isContentCompleted(module)) {
                moduleCompletedIcon.setVisibility(View.VISIBLE);
                moduleStatusText.setVisibility(View.GONE);
            } else {
                // The constant is on the left so a null status compares false rather than
                // throwing. A null status, like any status other than "incompleted" (ignoring
                // case), shows "Inprogress".
                if ("incompleted".equalsIgnoreCase(module.getStatus())) {
                    moduleCompletedIcon.setVisibility(View.GONE);
                    moduleStatusText.setVisibility(View.VISIBLE);
                    moduleStatusText.setText("Incomplete");
                } else {
                    moduleCompletedIcon.setVisibility(View.GONE);
                    moduleStatusText.setVisibility(View.VISIBLE);
                    moduleStatusText.setText("Inprogress");
                }
            }

            if (module.isAssessment() && AppUtils.isAssessmentCompleted(module)) {
                postAssCompletedIcon.setVisibility(View.VISIBLE);
            } else {
                postAssCompletedIcon.setVisibility(View.GONE);
            }

            if (module.isFeedback() && AppUtils.isFeedbackCompleted(module)) {
                feedbackCompletedIcon.setVisibility(View.VISIBLE);
            } else {
                feedbackCompletedIcon.setVisibility(View.GONE);
            }

            // Module type specific logic
            if ((module.getModuleType().equalsIgnoreCase("SCORM") && module.getZipPath().length() > 0) ||
                    (module.getModuleType().equalsIgnoreCase("Document") && module.getPath().length() > 0) ||
                    (module.getModuleType().equalsIgnoreCase("Video") && module.getPath().length() > 0) ||
                    (module.getModuleType().equalsIgnoreCase("Audio") && module.getPath().length() > 0)) {

                // A flagged module shows the progress bar instead of the buttons
                if (AppConfig.downloadingModules != null && AppConfig.downloadingModules.containsKey(module.getModuleId()) &&
                        AppConfig.downloadingModules.get(module.getModuleId())) {
                    // A module flagged in AppConfig.downloadingModules with the value true gets no
                    // launch, download or delete buttons. An absent entry or a false value falls
                    // through to the file check.
                    launchButton.setEnabled(false);
                    // Each button gets three settings here: enabled flag, visibility and
                    // background image. The branches below repeat all three, so the end state of a
                    // button never depends on which branch ran in an earlier bind.
                    launchButton.setVisibility(View.GONE);
                    launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                    downloadButton.setEnabled(false);
                    downloadButton.setVisibility(View.GONE);
                    downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));
                    deleteButton.setEnabled(false);
                    deleteButton.setVisibility(View.GONE);
                    deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));
                    progressLayout.setVisibility(View.VISIBLE);
                    buttonLayout.setVisibility(View.GONE);
                } else {
                    // Reached only for a SCORM module with a non-empty zip path, or a Document,
                    // Video or Audio module with a non-empty path, when the module is not flagged
                    // as downloading. It looks for a stored copy in the "Document" folder under
                    // the app's private files directory.
                    File sdcard = new ContextWrapper(context).getFilesDir();
                    File folder = new File(sdcard, "Document");
                    // "NA" is the fallback name when the path cannot be decrypted. It has no dot,
                    // so it yields an empty extension further down.
                    String fileName = "NA";
                    String decryptedPath = null;
                    String extension = "";
                    String type = null;
                    if (module.getModuleType().equalsIgnoreCase("SCORM")) {
                        try {
                            // For SCORM, the name comes from the zip path, not the content path.
                            // If AesCipher.decrypt throws, the stack trace is printed and
                            // decryptedPath stays null, so fileName keeps "NA".
                            decryptedPath = AesCipher.decrypt(module.getZipPath());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (decryptedPath != null) {
                            // Takes everything after the last slash, e.g. "a/b/pack.zip" gives
                            // "pack.zip". With no slash, lastIndexOf returns -1, the start index
                            // becomes 0 and the whole string is kept.
                            fileName = decryptedPath.substring(decryptedPath.lastIndexOf("/") + 1, decryptedPath.length());
                        }

                    } else {
                        try {
                            // If decrypt returns null, the substring call throws a
                            // NullPointerException. The catch below absorbs it and fileName stays
                            // "NA".
                            decryptedPath = AesCipher.decrypt(module.getPath());
                            fileName = decryptedPath.substring(decryptedPath.lastIndexOf("/") + 1, decryptedPath.length());
                            if (decryptedPath.contains("https://vimeo.com")) {
                                // A decrypted path containing the Vimeo address hides all three
                                // buttons. The file check below then sets the same buttons again,
                                // so that check decides their final state.
                                launchButton.setEnabled(false);
                                launchButton.setVisibility(View.GONE);
                                launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                                downloadButton.setEnabled(false);
                                downloadButton.setVisibility(View.GONE);
                                downloadButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ionic_download));
                                deleteButton.setEnabled(false);
                                deleteButton.setVisibility(View.GONE);
                                deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    // Everything after the last dot is kept, dot included. If the name has no dot,
                    // the extension is left empty.
                    extension = fileName.lastIndexOf(".") >= 0 ? fileName.substring(fileName.lastIndexOf(".")) : "";
                    // The stored file is named from the course and module ids, not from the
                    // original file name. Only the extension is reused: course 12, module 34 and
                    // "pack.zip" give "12_34.zip". With an empty extension, lastIndexOf returns
                    // -1, the substring starts at 0 and stays empty, giving "12_34.".
                    downloadedFile = new File(folder, course.getCourseId() + "_" + module.getModuleId() + "." + extension.substring(extension.lastIndexOf(".") + 1));

                    // A stored copy means the module can be launched or deleted but not downloaded
                    // again.
                    if (downloadedFile.exists()) {
                        launchButton.setEnabled(true);
                        launchButton.setVisibility(View.VISIBLE);
                        launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));
                        downloadButton.setEnabled(false);
                        downloadButton.setVisibility(View.GONE);
                        downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));
                        deleteButton.setEnabled(true);
                        deleteButton.setVisibility(View.VISIBLE);
                        deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_delete_course));
                        progressLayout.setVisibility(View.GONE);
                        buttonLayout.setVisibility(View.VISIBLE);
                    } else {

                        try {
                            // Multilingual modules are typed by their multi-language content path
                            // as given; others by the decrypted path. If decrypt throws, type
                            // stays null and is passed on as null to the FileInfoUtils checks.
                            type = URLConnection.guessContentTypeFromName(module.isMultilingual() ? module.getMultiLangContentPath() : AesCipher.decrypt(module.getPath()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (!FileInfoUtils.isImageType(FileInfoUtils.getTypeCategory(type)) &&
                                !FileInfoUtils.isVideoType(FileInfoUtils.getTypeCategory(type)) &&
                                !FileInfoUtils.isDocumentType(FileInfoUtils.getTypeCategory(type)) &&
                                !"application/pdf".equalsIgnoreCase(type) &&
                                !module.getModuleType().equalsIgnoreCase("SCORM")
                        ) {
                            // No stored file and a type that is none of image, video, document or
                            // PDF, in a module that is not SCORM. This case shows none of the
                            // three buttons, while the button layout stays visible.
                            launchButton.setEnabled(false);
                            launchButton.setVisibility(View.GONE);
                            launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                            downloadButton.setEnabled(false);
                            downloadButton.setVisibility(View.GONE);
                            downloadButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ionic_download));
                            deleteButton.setEnabled(false);
                            deleteButton.setVisibility(View.GONE);
                            deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));
                            progressLayout.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.VISIBLE);
                        } else {
                            // No stored file but a recognised type, or any SCORM module. Only the
                            // download button is offered; launch and delete stay hidden until a
                            // file exists.
                            launchButton.setEnabled(false);
                            launchButton.setVisibility(View.GONE);
                            launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                            downloadButton.setEnabled(true);
                            downloadButton.setVisibility(View.VISIBLE);
                            downloadButton.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_ionic_download));
                            deleteButton.setEnabled(false);
                            deleteButton.setVisibility(View.GONE);
                            deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));
                            progressLayout.setVisibility(View.GONE);
                            buttonLayout.setVisibility(View.VISIBLE);

                        }

                    }

                }

            } else if (module.getModuleType().equalsIgnoreCase("YouTube") || module.getModuleType().equalsIgnoreCase("ExternalLink") ||
                    module.getModuleType().equalsIgnoreCase("Assessment") || module.getModuleType().equalsIgnoreCase("Classroom") ||
                    module.getModuleType().equalsIgnoreCase("Microlearning")) {

                // Classroom modules of blended courses are not launched from here
                if (course.getCourseType().equalsIgnoreCase("Blended") && module.getModuleType().equalsIgnoreCase("Classroom")) {
                    // A Classroom module in a Blended course gets no launch button, matching the
                    // card tap rule in onCardModuleClick.
                    launchButton.setEnabled(false);
                    launchButton.setVisibility(View.GONE);
                    launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                } else {
                    // YouTube, ExternalLink, Assessment, non-blended Classroom and Microlearning
                    // modules can be launched directly. No file lookup is made for them, so
                    // downloadedFile stays null.
                    launchButton.setEnabled(true);
                    launchButton.setVisibility(View.VISIBLE);
                    launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));
                }

                // These types never show download or delete, and the progress layout is hidden.
                downloadButton.setEnabled(false);
                downloadButton.setVisibility(View.GONE);
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));
                deleteButton.setEnabled(false);
                deleteButton.setVisibility(View.GONE);
                deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));
                progressLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);

            } else {
                // Any other type lands here, as do file-based types with an empty path. For
                // example, a SCORM module with an empty zip path shows no launch, download or
                // delete button.
                launchButton.setEnabled(false);
                launchButton.setVisibility(View.GONE);
                launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.launch_disabled));
                downloadButton.setEnabled(false);
                downloadButton.setVisibility(View.GONE);
                downloadButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.download_disabled));
                deleteButton.setEnabled(false);
                deleteButton.setVisibility(View.GONE);
                deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.delete_disabled));
                progressLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
            }

            // A separate try means an error in the blinking rules is logged but does not skip the
            // schedule and expiry steps that follow.
            try {
                // False both when no file branch ran (downloadedFile null) and when the expected
                // file is not on disk.
                boolean fileExists = downloadedFile != null && downloadedFile.exists();

                // Blinking logic for cards
                if (module.isPreAssessment() && !AppUtils.isPreAssessmentCompleted(module) && AppUtils.isCoursePreAssessmentCompleted(course)) {
                    // The rules form an ordered else-if chain; the first match wins and the rest
                    // are not tested. If none match, no start or stop call is made, so the cards
                    // keep whatever blinking and tint they already had. First rule: the module's
                    // own pre-assessment is pending while the course-level pre-assessment is done,
                    // so the pre-assessment card blinks.
                    AppUtils.startBlinking(cardPreAss);
                    cardModule.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    AppUtils.stopBlinking(cardPostAss);
                    AppUtils.stopBlinking(cardFeedback);
                } else if ((!fileExists && module.isPreAssessment() && AppUtils.isPreAssessmentCompleted(module) && !AppUtils.isModuleContentCompleted(module)
                        && course.isPreAssessment() && AppUtils.isCoursePreAssessmentCompleted(course) && AppUtils.isPreviousModuleCompleted(course, module)) ||
                        (!fileExists && !module.isPreAssessment() && !AppUtils.isModuleContentCompleted(module)
                                && course.isPreAssessment() && AppUtils.isCoursePreAssessmentCompleted(course) && AppUtils.isPreviousModuleCompleted(course, module)) ||
                        (!fileExists && course.isPreAssessment() && AppUtils.isCoursePreAssessmentCompleted(course) && !AppUtils.isModuleContentCompleted(module)) ||
                        (!fileExists && !AppUtils.isModuleContentCompleted(module) && !course.isPreAssessment() && AppUtils.isPreviousModuleCompleted(course, module))) {
                    // No stored file, content not completed, and either the course pre-assessment
                    // exists and is completed, or the course has none and the previous module is
                    // completed. The module card is tinted by learning approach: colorScheduleCode
                    // when getLearningApproach is true, bg_gray otherwise.
                    cardModule.setCardBackgroundColor(course.getLearningApproach() ?
                            context.getResources().getColor(R.color.colorScheduleCode) :
                            context.getResources().getColor(R.color.bg_gray));
                    AppUtils.stopBlinking(cardPreAss);
                    AppUtils.stopBlinking(cardPostAss);
                    AppUtils.stopBlinking(cardFeedback);
                } else if (fileExists && module.isPreAssessment() && AppUtils.isPreAssessmentCompleted(module) && !AppUtils.isModuleContentCompleted(module)
                        && AppUtils.isPreviousModuleCompleted(course, module) ||
                        fileExists && !module.isPreAssessment() && course.isPreAssessment() && AppUtils.isCoursePreAssessmentCompleted(course) && !AppUtils.isModuleContentCompleted(module)
                                && AppUtils.isPreviousModuleCompleted(course, module) ||
                        fileExists && !module.isPreAssessment() && !course.isPreAssessment() && !AppUtils.isModuleContentCompleted(module)
                                && AppUtils.isPreviousModuleCompleted(course, module)) {
                    // Since && binds tighter than ||, this rule has three alternatives. Each needs
                    // a stored file, content not completed and the previous module completed,
                    // together with one of these: the module pre-assessment done; no module
                    // pre-assessment but the course one done; or neither level having one. It
                    // forces launch and delete on and download off, overriding the file-check
                    // step.
                    launchButton.setVisibility(View.VISIBLE);
                    deleteButton.setEnabled(true);
                    deleteButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_delete_course));
                    deleteButton.setVisibility(View.VISIBLE);
                    downloadButton.setVisibility(View.GONE);
                    launchButton.setEnabled(true);
                    launchButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_play_course));
                    AppUtils.stopBlinking(cardPreAss);
                    cardModule.setCardBackgroundColor(course.getLearningApproach() ?
                            context.getResources().getColor(R.color.colorScheduleCode) :
                            context.getResources().getColor(R.color.bg_gray));
                    AppUtils.stopBlinking(cardPostAss);
                    AppUtils.stopBlinking(cardFeedback);
                } else if ((module.isAssessment() && !AppUtils.isAssessmentCompleted(module) && AppUtils.isModuleContentCompleted(module) && module.isPreAssessment() && AppUtils.isPreAssessmentCompleted(module)) ||
                        (module.isAssessment() && !AppUtils.isAssessmentCompleted(module) && !module.isPreAssessment() && AppUtils.isModuleContentCompleted(module))) {
                    // Post-assessment pending with content completed, and the module
                    // pre-assessment either absent or completed: only the post-assessment card
                    // blinks.
                    AppUtils.stopBlinking(cardPreAss);
                    cardModule.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    AppUtils.startBlinking(cardPostAss);
                    AppUtils.stopBlinking(cardFeedback);
                } else if ((module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && module.isAssessment() && AppUtils.isAssessmentCompleted(module) && AppUtils.isModuleContentCompleted(module)) ||
                        (module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && !module.isPreAssessment() && !module.isAssessment() && AppUtils.isModuleContentCompleted(module)) ||
                        (module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && module.isPreAssessment() && AppUtils.isPreAssessmentCompleted(module) && AppUtils.isModuleContentCompleted(module)) ||
                        (module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && !module.isPreAssessment() && AppUtils.isModuleContentCompleted(module) && module.isAssessment() && AppUtils.isAssessmentCompleted(module)) ||
                        (module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && !module.isPreAssessment() && AppUtils.isModuleContentCompleted(module)) ||
                        (module.isFeedback() && !AppUtils.isFeedbackCompleted(module) && !module.isPreAssessment() && !module.isAssessment() && AppUtils.isModuleContentCompleted(module))) {
                    // Feedback pending with content completed, and either the assessment
                    // completed, the module pre-assessment completed, or no module pre-assessment.
                    // Only the feedback card blinks. The card tint is reset to white, as in the
                    // assessment rule.
                    AppUtils.stopBlinking(cardPreAss);
                    cardModule.setCardBackgroundColor(context.getResources().getColor(R.color.colorWhite));
                    AppUtils.stopBlinking(cardPostAss);
                    AppUtils.startBlinking(cardFeedback);
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }

            // Schedule details
            if (module.getModuleType().equalsIgnoreCase("Classroom") &&
                    (module.getTrainingRequestStatus().equalsIgnoreCase("Registered") || module.getTrainingRequestStatus().equalsIgnoreCase("Approved"))) {
                // Only for a Classroom module whose training request status is Registered or
                // Approved, ignoring case. The date line reads "start - end" from formatDateShort,
                // and the venue text is built as "<address> <place name>, <city>". The three
                // schedule layouts are set to GONE in this branch as in the other.
                scheduleCodeText.setText(module.getScheduleCode());
                scheduleDateText.setText(AppUtils.formatDateShort(module.getStartDate()) + " - " + AppUtils.formatDateShort(module.getEndDate()));
                scheduleTimeText.setText(module.getStartTime() + " - " + module.getEndTime());
                venueDetailsText.setText(module.getAddress());
                venueDetailsText.append(" ");
                venueDetailsText.append(module.getPlaceName());
                venueDetailsText.append(", ");
                venueDetailsText.append(module.getCity());
                scheduleCodeLayout.setVisibility(View.GONE);
                scheduleDetailsLayout.setVisibility(View.GONE);
                venueLayout.setVisibility(View.GONE);
            } else {
                scheduleCodeLayout.setVisibility(View.GONE);
                scheduleDetailsLayout.setVisibility(View.GONE);
                venueLayout.setVisibility(View.GONE);
            }

            // Handle course expiry
            if (course.isCourseExpired()) {
                // The four inner layouts are tinted and made non-clickable. Taps on the cards
                // themselves are still blocked separately, by the isCourseExpired check in each
                // click handler.
                moduleLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResult));
                moduleLayout.setEnabled(false);
                moduleLayout.setClickable(false);
                preAssLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResult));
                preAssLayout.setEnabled(false);
                preAssLayout.setClickable(false);
                postAssLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResult));
                postAssLayout.setEnabled(false);
                postAssLayout.setClickable(false);
                feedbackLayout.setBackgroundColor(context.getResources().getColor(R.color.colorAssessmentResult));
                feedbackLayout.setEnabled(false);
                feedbackLayout.setClickable(false);
            }

        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }
}

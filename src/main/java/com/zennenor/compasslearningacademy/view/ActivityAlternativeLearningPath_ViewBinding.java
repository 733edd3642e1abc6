/*
 * Binder that assigns the toolbar and six tile views of ActivityAlternativeLearningPath from a
 * root view, and clears them once in unbind.
 */
package com.zennenor.compasslearningacademy.view;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.zennenor.compasslearningacademy.R;

import butterknife.internal.Utils;

/**
 * Bind views using {link R.id}.
 *
 */
public class ActivityAlternativeLearningPath_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind treats null as the sign that clearing already happened.
     */
    private ActivityAlternativeLearningPath target;

    public ActivityAlternativeLearningPath_ViewBinding(ActivityAlternativeLearningPath activityAlternativeLearningPath, View view) {
        this.target = activityAlternativeLearningPath;
        // Each lookup throws when its id is absent from the layout or the view is not of the given
        // type, and the message names the quoted field.
        activityAlternativeLearningPath.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        activityAlternativeLearningPath.layoutGamification = Utils.findRequiredViewAsType(view, R.id.layoutGamification, "field 'layoutGamification'", RelativeLayout.class);
        activityAlternativeLearningPath.layoutVideo = Utils.findRequiredViewAsType(view, R.id.layoutVideo, "field 'layoutVideo'", RelativeLayout.class);
        activityAlternativeLearningPath.layoutRadio = Utils.findRequiredViewAsType(view, R.id.layoutRadio, "field 'layoutRadio'", RelativeLayout.class);
        activityAlternativeLearningPath.layoutWebinar = Utils.findRequiredViewAsType(view, R.id.layoutWebinar, "field 'layoutWebinar'", RelativeLayout.class);
        activityAlternativeLearningPath.layoutOpinionPoll = Utils.findRequiredViewAsType(view, R.id.layoutOpinionPoll, "field 'layoutOpinionPoll'", RelativeLayout.class);
        activityAlternativeLearningPath.layoutMediaLibrary = Utils.findRequiredViewAsType(view, R.id.layoutMediaLibrary, "field 'layoutMediaLibrary'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        ActivityAlternativeLearningPath target = this.target;
        // A second call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binder no longer refers to
        // the activity.
        this.target = null;

        target.toolbar = null;
        target.layoutGamification = null;
        target.layoutVideo = null;
        target.layoutRadio = null;
        target.layoutWebinar = null;
        target.layoutOpinionPoll = null;
        target.layoutMediaLibrary = null;
    }
}

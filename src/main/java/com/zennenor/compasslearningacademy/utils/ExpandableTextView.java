/*
 * Text view that switches on each click between the full text and a shortened copy ending in a
 * colored see-more label. setText and setTrimLength rebuild the shortened copy and then redisplay.
 * refreshText picks which of the two to show from isExpanded and passes the stored buffer type to
 * the parent's setText.
 */
package com.zennenor.compasslearningacademy.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.zennenor.compasslearningacademy.R;


/**
 * This class is ExpandableTextView class
 * This view is expandable, means there is a see more option
 * When user clicks on the view then the whole text appears
 * it checks trim length.
 */
public class ExpandableTextView extends AppCompatTextView {
    private BufferType bufferType;
    /**
     * When true the shortened text is shown, not the full one, so the first setText displays the
     * shortened form.
     */
    private boolean isExpanded = true;
    private CharSequence originalText;
    private Spanned _text;
    private int trimLength;

    /**
     * Works from originalText, so setText must store the new text before calling it. Text no
     * longer than trimLength is kept whole. For longer text, e.g. 300 characters with trimLength
     * 230, characters 0 to 230 (231 characters) are kept, then a space and the see-more string.
     */
    private Spanned buildTrimmedText(CharSequence charSequence) {
        if (this.originalText == null) {
            return new SpannableStringBuilder();
        }
        if (this.originalText.length() <= this.trimLength) {
            // The text is colored with spans, so any markup inside it is shown literally and its
            // own spans are kept.
            SpannableStringBuilder full = new SpannableStringBuilder(this.originalText);
            full.setSpan(new ForegroundColorSpan(0xFF000000), 0, full.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return full;
        }
        SpannableStringBuilder sb = new SpannableStringBuilder(this.originalText, 0, this.trimLength + 1);

        sb.setSpan(new ForegroundColorSpan(0xFF000000), 0, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(' ');
        // start marks where the label begins, so only the label gets the second color.
        int start = sb.length();
        sb.append(getContext().getString(R.string.see_more));
        sb.setSpan(new ForegroundColorSpan(0xFF3090DC), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    private void onTextClicked(View view) {
        this.isExpanded = !this.isExpanded;
        refreshText();
        requestFocusFromTouch();
    }

    private void refreshText() {
        super.setText(getDisplayableText(), this.bufferType);
    }

    public ExpandableTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.ExpandableTextView);
        // Attribute index 0 of the styleable is read as the trim length, with 230 when it is
        // absent; recycle releases the array.
        this.trimLength = obtainStyledAttributes.getInt(0, 230);
        obtainStyledAttributes.recycle();
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpandableTextView.this.onTextClicked(view);
            }
        });
    }

    private CharSequence getDisplayableText() {
        return this.isExpanded ? this._text : this.originalText;
    }

    public CharSequence getOriginalText() {
        return this.originalText;
    }

    public int getTrimLength() {
        return this.trimLength;
    }

    @Override
    public void setText(CharSequence charSequence, BufferType bufferType2) {
        this.originalText = charSequence;
        this._text = buildTrimmedText(charSequence);
        this.bufferType = bufferType2;
        refreshText();
    }

    public void setTrimLength(int i) {
        this.trimLength = i;
        this._text = buildTrimmedText(this.originalText);
        refreshText();
    }
}

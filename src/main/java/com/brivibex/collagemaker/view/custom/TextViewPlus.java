/*
 * A plain AppCompatTextView subclass with no added behaviour; its one constructor only forwards
 * context and attributes.
 */
package com.brivibex.collagemaker.view.custom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The screens' title text.
 */
public class TextViewPlus extends AppCompatTextView {

    public TextViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

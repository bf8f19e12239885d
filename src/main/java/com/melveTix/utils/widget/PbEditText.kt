/*
 * Builds a labelled input widget by inflating a layout into this ConstraintLayout and configuring
 * it from XML attributes: label, hint, helper text, input type and length limit. It then attaches
 * focus and text-change helpers to the inner EditText. The text property reads and writes that
 * EditText directly. setCaptionText and setErrorText only switch which helper views show and which
 * background the input uses. tvCaption, supportText, maxLength and required are internal, so other
 * classes in the module can read them.
 */
package com.melveTix.utils.widget

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.jalsania.R
import com.pb.core.utils.gone
import com.pb.core.utils.setVisibilityAnimated
import com.pb.core.utils.show

import app.ui2.CaptionTextWatcher
import app.ui2.LabelFocusListener

class PbEditText : ConstraintLayout {

    private lateinit var etInput: EditText

    private lateinit var tvHelperText: TextView

    private lateinit var tvError: TextView

    internal lateinit var tvCaption: TextView

    /**
     * Public field that can also be set through setAfterTextChangedListener; it stays null until
     * assigned.
     */
    @JvmField
    var afterTextChangedListener: ((String) -> Unit)? = null

    private var labelText = ""
    internal var supportText = ""
    /**
     * A value of -1 means no length filter is installed.
     */
    internal var maxLength = -1
    private var hintText = ""
    private var inputType = ""
    private var helperText = ""
    internal var required = false

    var text: String
        get() = etInput.text.toString()
        set(value) {
            etInput.setText(value)
            // Puts the cursor after the new text, so a programmatic set leaves the caret at the
            // end.
            etInput.setSelection(etInput.text.length)
        }

    constructor(ctx: Context) : this(ctx, null)
    constructor(ctx: Context, set: AttributeSet?) : this(ctx, set, 0)
    constructor(ctx: Context, set: AttributeSet?, i: Int) : super(ctx, set, i) {
        // Attaching to root makes the inflated views children of this widget, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(2131558816, this, true)
        // Styleable indices: 0 required, 1 maxLength, 2 supportText, 3 helperText, 4 hintText, 5 inputType, 6 labelText
        val attrs = context.obtainStyledAttributes(set, R.styleable.PbEditText)
        labelText = attrs.getString(6) ?: ""
        required = attrs.getBoolean(0, false)
        supportText = attrs.getString(2) ?: ""
        maxLength = attrs.getInt(1, -1)
        hintText = attrs.getString(4) ?: ""
        helperText = attrs.getString(3) ?: ""
        inputType = attrs.getString(5) ?: ""
        // The TypedArray must not be read after recycling, so every attribute is copied into
        // fields first.
        attrs.recycle()
        // The non-null assertions throw during construction if the layout lacks any of these ids.
        etInput = findViewById(R.id.etInput)!!
        tvHelperText = findViewById(R.id.tvHelperText)!!
        tvError = findViewById(R.id.tvError)!!
        tvCaption = findViewById(R.id.tvCaption)!!
        val labelTextView: TextView = findViewById(R.id.tvLabel)!!
        val charCounterView: TextView = findViewById(R.id.tvCharCounter)!!
        labelTextView.apply {
            text = labelText
        }

        tvHelperText.text = helperText
        // An empty attribute keeps whatever hint the inflated layout already defines.
        if (hintText.isNotEmpty()) {
            etInput.hint = hintText
        }

        // Any unrecognised or empty value falls back to plain text; for example "phone" yields
        // TYPE_CLASS_TEXT.
        val type = when (inputType) {
            "number" -> InputType.TYPE_CLASS_NUMBER
            "name" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS
            "capCharacters" -> InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_CLASS_TEXT
            "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            else -> InputType.TYPE_CLASS_TEXT
        }
        etInput.inputType = type
        if (maxLength > -1) {
            // Appending keeps any filters the layout set. With maxLength 10, input stops at 10
            // characters; with 0, no characters can be entered.
            etInput.filters += InputFilter.LengthFilter(maxLength)
        }
        etInput.onFocusChangeListener =
            LabelFocusListener(labelTextView, etInput, this)
        etInput.addTextChangedListener(
            CaptionTextWatcher(
                this,
                charCounterView,
                etInput
            )
        )


    }

    fun getInputEditText(): EditText {
        return etInput
    }

    fun setAfterTextChangedListener(listener: (String) -> Unit) {
        afterTextChangedListener = listener
    }

    /**
     * A null or empty caption hides the caption view instead of showing blank text.
     */
    fun setCaptionText(caption: String?) {
        if (caption.isNullOrEmpty()) {
            tvCaption.gone(false)
        } else {
            tvCaption.text = caption
            tvCaption.show()
        }
    }

    /**
     * INVISIBLE rather than gone keeps the row's height, so helper and error text swap without
     * shifting the layout.
     */
    fun setErrorText(error: String?) {
        if (error.isNullOrEmpty()) {
            tvError.setVisibilityAnimated(View.INVISIBLE, false)
            tvHelperText.show()
            // Background for the normal state
            etInput.setBackgroundResource(2131232191)
        } else {
            tvError.text = error
            tvError.show()
            tvHelperText.setVisibilityAnimated(View.INVISIBLE, false)
            // Background for the error state
            etInput.setBackgroundResource(2131233170)
        }
    }

}

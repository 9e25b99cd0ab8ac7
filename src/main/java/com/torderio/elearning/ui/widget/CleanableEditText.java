/*
 * An EditText whose right compound drawable acts as a clear button: it is shown only when there is
 * non-blank text, and a tap on it empties the field. With the phoneOrId attribute and isTel set,
 * each edit is reformatted by stripping dashes and inserting "-" after the third and seventh
 * characters. After every change an optional OnTextChangeListener receives the full text. It also
 * offers a shake animation.
 */
package com.torderio.elearning.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.hp.torderio.utils.StringUtils2;

import com.torderio.elearning.StyleableIds;

public class CleanableEditText extends EditText {

    /**
     * Captured once from the XML right drawable so it can be removed and put back later.
     */
    private Drawable mRightDrawable;

    private boolean isPhoneOrId = false;

    private OnTextChangeListener mTextChangeListener;


    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context,AttributeSet attrs,int defStyle) {
        super(context,attrs,defStyle);
        // phoneOrId defaults to false, leaving input unformatted.
        TypedArray array = context.obtainStyledAttributes(attrs,StyleableIds.cleanableEditTextStyleable);
        isPhoneOrId = array.getBoolean(StyleableIds.phoneOrIdAttr,false);
        array.recycle();
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs,StyleableIds.cleanableEditTextStyleable);
        isPhoneOrId = array.getBoolean(StyleableIds.phoneOrIdAttr,false);
        array.recycle();
        init();
    }

    /**
     * 初始化，判断当前EditText是否有焦点，显示对应的右侧图片
     */
    @SuppressWarnings("deprecation")
    private void init() {
        // Index 2 is the right drawable; it must be saved before setClearDrawableVisible(false)
        // removes it.
        mRightDrawable = getCompoundDrawables()[2];
        // 监听焦点变化
        this.setOnFocusChangeListener(new FocusChangeListenerImpl());

        // 输入文本监听
        this.addTextChangedListener(new TextWatcherImpl());

        // 初始化，右侧默认图片消失
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {

            // The tap counts when x lies in the strip between the total right padding (which
            // includes the drawable) and the plain right padding; with the drawable hidden both
            // are equal, so the range is empty and nothing is cleared.
            if (event.getX() > getWidth() - getTotalPaddingRight()
                    && event.getX() < getWidth() - getPaddingRight()) {
                this.setText("");
            }
        }

        // super still runs, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    //判断当前View是否有焦点
    private boolean isHasFocus;

    private class FocusChangeListenerImpl implements OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            isHasFocus = hasFocus;

            // On focus the button appears only if text is present; losing focus always hides it.
            if (isHasFocus) {// 获得焦点
                boolean isAfterTextChange =
                        CleanableEditText.this.getText().toString().length() >= 1;
                setClearDrawableVisible(isAfterTextChange);

            } else {// 失去焦点
                setClearDrawableVisible(false);
            }
        }
    }

    private class TextWatcherImpl implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if(isPhoneOrId) {
                // setText below fires onTextChanged again; this flag makes that nested call reset
                // itself and return, so formatting does not recurse forever.
                if (isRun) {
                    isRun = false;
                    return;
                }

                isRun = true;
                int index = 0;
                if (isTel) {
                    String temp = s.toString();
                    // Dashes are stripped and rebuilt, e.g. "13812345678" becomes "138-1234-5678",
                    // while "1381" becomes "138-1" and "138" stays unchanged.
                    temp = temp.replace("-", "");
                    String currentString = "";
                    if (index + 3 < temp.length()) {
                        currentString += temp.substring(index, index + 3) + addString;
                        index += 3;
                    }
                    if (index + 4 < temp.length()) {
                        currentString += temp.substring(index, index + 4) + addString;
                        index += 4;
                    }
                    currentString += temp.substring(index, temp.length());
                    setText(currentString);
                    // Moves the cursor to the end, since setText would otherwise reset it.
                    setSelection(getText().length());
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The listener below gets the current text, including any dashes inserted during
            // formatting.
            boolean isAfterTextChange = CleanableEditText.this.getText().toString().length() >= 1;
            setClearDrawableVisible(isAfterTextChange);

            if(null != mTextChangeListener) {
                mTextChangeListener.onTextChange(CleanableEditText.this.getText().toString());
            }
        }

    }

    public void setClearDrawableVisible(boolean clearDrawableVisible) {
        Drawable rightDrawable;
        // Whitespace-only text keeps the button hidden even when it is asked to show.
        if (clearDrawableVisible && StringUtils2.isNotBlank(getText().toString())) {
            rightDrawable = mRightDrawable;
        } else {
            rightDrawable = null;
        }

        // The left, top and bottom drawables are passed back unchanged; only the right one is
        // swapped.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], rightDrawable,
                getCompoundDrawables()[3]);
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.mTextChangeListener = listener;
    }

    public interface OnTextChangeListener {

        void onTextChange(String  text);
    }


    /**
     * 插入的分隔符
     */
    private String addString = "-";

    /**
     * 是否正在处理
     */
    private boolean isRun = false;

    /**
     * 是否电话号码
     */
    public boolean isTel = true;

    /**
     * 设置晃动动画
     *
     */
    public void setShakeAnimation(){
        this.setAnimation(shakeAnimation(5));
    }

    /**
     * 晃动动画
     *
     * @param counts
     *            1秒钟晃动多少下
     */
    public Animation shakeAnimation(int counts) {
        // Moves up to 10 px right and down; CycleInterpolator(counts) repeats this counts times
        // within 1000 ms, so 5 gives five shakes in one second.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 10);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }
}

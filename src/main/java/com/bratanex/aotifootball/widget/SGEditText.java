/*
 * Builds a search box by inflating a layout into this frame and wiring its EditText with id
 * search. A search is reported to the IOnSearchListener with the current text in two ways: lifting
 * a finger over the square at the field's right edge, or the send action or Enter key.
 */
package com.bratanex.aotifootball.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bratanex.aotifootball.R;

public class SGEditText extends FrameLayout implements View.OnTouchListener, TextView.OnEditorActionListener{
	
	public interface IOnSearchListener{
		public void startSearch(String str);
	}

	private EditText mET;
	private IOnSearchListener listener;
	public SGEditText(Context context) {
		super(context);
		init();
	}
	
	public SGEditText(Context context, AttributeSet attribute, int styleId){
		super(context, attribute, styleId);
		init();
	}
	
	public SGEditText(Context context, AttributeSet attribute){
		super(context, attribute);
		init();
	}
	
	private void init(){
		// Inflating with this as root attaches the layout as children, which is what lets
		// findViewById find the search field.
		LayoutInflater.from(getContext()).inflate(R.layout.football_edittext, this);
		mET = (EditText) findViewById(R.id.search);
		mET.setOnTouchListener(this);
		mET.setOnEditorActionListener(this);
	}
	
	// 点击输入框右侧的搜索图标区域时开始搜索
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = (int) event.getX();
		// The tap zone is a square at the right edge as wide as the field is tall; for width 600
		// and height 80, x must be at least 520.
		if (event.getAction() == MotionEvent.ACTION_UP && x >= mET.getWidth() - mET.getHeight()){
			if (listener != null) listener.startSearch(mET.getText().toString());
			// The up event in the zone is consumed even without a listener; other touches return
			// false so normal editing and cursor placement still work.
			return true;
		}
		return false;
	}

	public IOnSearchListener getListener() {
		return listener;
	}

	public void setListener(IOnSearchListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)){
			// Enter 键按下和抬起都会回调，只在按下时搜索一次
			if (listener != null && (event == null || event.getAction() == KeyEvent.ACTION_DOWN)) listener.startSearch(mET.getText().toString());
			// The action is consumed whether or not a listener is set, so the keyboard's default
			// handling never runs for send or Enter.
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Gives callers direct access to the inner field, for example to read or preset its text.
	 */
	public EditText getEditText(){
		return mET;
	}
}

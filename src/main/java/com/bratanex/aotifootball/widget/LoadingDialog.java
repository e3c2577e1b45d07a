/*
 * Progress dialog fragment whose whole view is one indeterminate ProgressBar built in code, with
 * no layout file.
 */
package com.bratanex.aotifootball.widget;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * 加载中对话框
 */
public class LoadingDialog extends DialogFragment {

	/**
	 * 界面重建时恢复出来的对话框没有请求会来关闭它，直接关掉
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// savedInstanceState is non-null only when the fragment is being restored, for example
			// after a rotation.
			dismiss();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return new ProgressBar(getActivity());
	}
}

package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.g_2;
import androidx.databinding.u_2;

import com.sylera.raf.data.model.BaseObservableWithLock;

import app.resources2.LayoutIds;

/**
 * Exposes loadingBar. model is protected and has no setter body here; setModel is left to
 * subclasses.
 */
public abstract class ProgressBarBinding extends u_2 {

	public final ContentLoadingProgressBar loadingBar;
	protected BaseObservableWithLock model;

	protected ProgressBarBinding(Object bindingComponent
		, View root
		, int localFieldId
		, ContentLoadingProgressBar loadingBar
		) {
		super(bindingComponent, root, localFieldId);
		this.loadingBar = loadingBar;
	}

	public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		g_2.d();
		return inflate(inflater, root, attachToRoot, null);
	}

	public static ProgressBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
		return (ProgressBarBinding) u_2.w(inflater, LayoutIds.progress_bar, root, attachToRoot, bindingComponent);
	}

	public abstract void setModel(BaseObservableWithLock model);

}

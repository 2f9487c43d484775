/*
 * Shows a dialog for creating or editing a Raf. newInstance packs the content id, content type and
 * premium flag into the arguments. onCreate builds a RafEditViewModel from those arguments and
 * makes this fragment its owner, and onViewCreated binds the model into the layout. If setRaf was
 * called before the view existed, that Raf goes to the model and its title is shown with the
 * cursor at the end. The model answers through the RafEditView callbacks: they forward changes to
 * the optional listener, dismiss the dialog, or set an error on the title layout.
 */
package app.edit;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import app.databinding.PremiumBindingBase;
import app.resources2.LayoutIds;
import app.ui.base.BaseDialogFragment;

import com.sylera.raf.data.model.Raf;

public class EditRafFragment extends BaseDialogFragment<PremiumBindingBase> implements RafEditView {


	public interface OnRafChangedListener {
		void onRafChanged (Raf raf, boolean isEditMode);
	}

	private Raf raf;
	private RafEditViewModel viewModel;
	private PremiumBindingBase binding;
	private OnRafChangedListener listener;

	public static EditRafFragment newInstance(int contentId, int contentType, boolean premium) {
		Bundle bundle = new Bundle();
		final EditRafFragment fragment = new EditRafFragment();
		bundle.putInt ("content_id", contentId);
		bundle.putInt ("content_type", contentType);
		bundle.putBoolean("premium", premium);
		fragment.setArguments(bundle);
		return fragment;
	}

	public void setListener(OnRafChangedListener listener) {
		this.listener = listener;
	}

	public void setRaf(Raf raf) {
		this.raf = raf;
	}

	@Override
	public int getLayoutId() {
		return LayoutIds.dialog_edit_raf;
	}

	@Override
	public void onCreate (Bundle savedInstanceState) {
		int contentId = getArguments().getInt("content_id");
		int contentType = getArguments().getInt("content_type");
		boolean premium = getArguments().getBoolean("premium");

		RafEditViewModel.RafEditViewModelFactory factory = new RafEditViewModel.RafEditViewModelFactory(contentId, contentType, premium);
		// ViewModelProvider returns the model already stored for this fragment if one exists, so
		// the factory runs only when none is stored. setOwner runs on every onCreate, so the model
		// always calls the current fragment.
		viewModel = new ViewModelProvider(this, factory).get(RafEditViewModel.class);
		viewModel.setOwner(this);
		super.onCreate(savedInstanceState);
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = (PremiumBindingBase) getBinding();
		binding.setViewModel(viewModel);
		if (raf != null) {
			viewModel.bindRaf (raf);
			binding.titleEdit.setText(raf.getTitle());
			binding.titleEdit.setSelection(binding.titleEdit.length());
		}
	}
	@Override
	public void onRafChanged (Raf raf, boolean isEditMode) {
		if (listener != null) listener.onRafChanged(raf, isEditMode);
	}

	@Override
	public void onDone() {
		dismiss();
	}

	@Override
	public void showError(String errorMessage, int statusCode) {
		binding.titleLayout.setError(errorMessage);
	}
}

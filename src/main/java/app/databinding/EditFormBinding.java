/*
 * Keeps an edit-profile form in step with an EditProfileViewModel. The view model's observable
 * fields and one LiveData are registered in nine local slots. A change reaches onFieldChange, sets
 * that slot's bit and schedules a rebind. executeBindings then takes and clears the bits under the
 * lock, re-reads only the sources whose mask matches, and pushes text, images, border color and
 * visibility into the views. Three click listeners go through onItemClick to whichever view model
 * is current, and three reusable watchers send text edits back to it.
 */
package app.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.profile.EditProfileViewModel;
import app.resources2.ViewIds;
import app.ui.util.ViewBinders;

import com.sylera.raf.data.model.Color;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds EditProfileViewModel to the form. Nine observable slots feed dirty bits 0x1 to 0x100,
 * setViewModel sets 0x200 and invalidateAll sets 0x400. Each view update runs only when its mask
 * overlaps the pending bits.
 */
@SuppressWarnings("deprecation")
public class EditFormBinding extends FormBinding implements IndexedClickListener.ClickTarget {

  /**
   * The layout has no include tags, so mapBindings gets null for the included layouts.
   */
  @Nullable
  private static final IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap;

  static {
    // Views without a binding tag are found by id and get slots 12 to 19, after the tagged views
    // that take slots 0 to 11.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(ViewIds.logoImage, 12);
    viewIdMap.put(ViewIds.clearButton, 13);
    viewIdMap.put(ViewIds.secondLayout, 14);
    viewIdMap.put(ViewIds.fourthLayout, 15);
    viewIdMap.put(ViewIds.thirdLayout, 16);
    viewIdMap.put(ViewIds.fifthLayout, 17);
    viewIdMap.put(ViewIds.firstLayout, 18);
    viewIdMap.put(ViewIds.categorySpinner, 19);
  }

  @NonNull
  private final View.OnClickListener firstClickListener;
  @NonNull
  private final View.OnClickListener secondClickListener;
  @NonNull
  private final View.OnClickListener thirdClickListener;
  @Nullable
  private EditFormBinding.FirstFieldWatcher firstWatcherHolder;
  @Nullable
  private EditFormBinding.SecondFieldWatcher secondWatcherHolder;
  @Nullable
  private EditFormBinding.ThirdFieldWatcher thirdWatcherHolder;
  /**
   * Starts with every bit set until the constructor's invalidateAll replaces it with 0x400. Every
   * write happens inside synchronized(this), because change callbacks and executeBindings both
   * touch it.
   */
  private long dirtyFlags = -1L;

  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final ContentLoadingProgressBar progressBar;

  public EditFormBinding(@NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
    // 20 is the size of the bindings array: 12 tagged views plus the 8 id-mapped ones.
    this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 20, includes, viewIdMap));
  }

  private EditFormBinding(DataBindingComponent _bindingComponent, View _root, Object[] bindings) {
    // 9 is the number of observable slots, and it matches the cases 0 to 8 in onFieldChange. Each
    // bindings index must agree with the slot mapBindings gave that view, or the cast fails.
    super(_bindingComponent, _root, 9
        , (MaterialButton) bindings[10]
        , (CircleImageView) bindings[4]
        , (TextInputEditText) bindings[9]
        , (TextInputEditText) bindings[5]
        , (TextInputEditText) bindings[7]
        , (TextInputEditText) bindings[6]
        , (TextInputEditText) bindings[8]
        , (ImageButton) bindings[13]
        , (ImageView) bindings[12]
        , (CircleImageView) bindings[3]
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[0]
        , (Spinner) bindings[19]
        , (TextInputLayout) bindings[18]
        , (TextInputLayout) bindings[14]
        , (TextInputLayout) bindings[16]
        , (TextInputLayout) bindings[15]
        , (TextInputLayout) bindings[17]
        );
    // Clears the tag mapBindings used to find each view, so the tag no longer marks the view as
    // bound.
    this.saveButton.setTag(null);
    this.avatarImage.setTag(null);
    this.firstInput.setTag(null);
    this.fifthInput.setTag(null);
    this.fourthInput.setTag(null);
    this.secondInput.setTag(null);
    this.thirdInput.setTag(null);
    this.profileImage.setTag(null);
    this.iconImage.setTag(null);
    this.scrollView = (ScrollView) bindings[1];
    this.scrollView.setTag(null);
    this.progressBar = (ContentLoadingProgressBar) bindings[11];
    this.progressBar.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(_root);
    // The ids 1, 2 and 3 passed here are the sourceId values onItemClick switches on.
    this.firstClickListener = new IndexedClickListener(this, 1);
    this.secondClickListener = new IndexedClickListener(this, 2);
    this.thirdClickListener = new IndexedClickListener(this, 3);
    // Schedules the first bind with only bit 0x400, which every section mask in executeBindings
    // includes.
    invalidateAll();
  }

  private boolean onNameChanged(ObservableField name, int fieldId) {
    // Only fieldId 0, the whole-object notification that ObservableField sends on set, marks the
    // slot dirty. Any other id returns false and no rebind is scheduled.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      // Returning true tells ViewDataBinding to request a rebind.
      return true;
    }
    return false;
  }

  private boolean onStatusChanged(ObservableField status, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  private boolean onPhoneChanged(ObservableField phone, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onEmailChanged(ObservableField email, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }

  /**
   * The only LiveData slot. Changes reach it through updateLiveDataRegistration, which needs a
   * lifecycle owner set on the binding before it observes anything.
   */
  private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData loading, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onPasswordChanged(ObservableField password, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onTitleChanged(ObservableField title, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onSubtitleChanged(ObservableField subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  private boolean onBodyChanged(ObservableField body, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  /**
   * Go by slot, not by handler name. As executeBindings registers them, slot 0 holds the icon url,
   * 1 the color state, 2 firstText, 3 thirdText, 4 loading, 5 secondText, 6 fourthText, 7 the
   * image url and 8 fifthText. Each handler sets bit 1 << slot; for example, slot 5 sets 0x20. An
   * unknown slot returns false.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0: {
        return onPhoneChanged((ObservableField) object, fieldId);
      }
      case 1: {
        return onTitleChanged((ObservableField) object, fieldId);
      }
      case 2: {
        return onNameChanged((ObservableField) object, fieldId);
      }
      case 3: {
        return onPasswordChanged((ObservableField) object, fieldId);
      }
      case 4: {
        return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
      }
      case 5: {
        return onStatusChanged((ObservableField) object, fieldId);
      }
      case 6: {
        return onSubtitleChanged((ObservableField) object, fieldId);
      }
      case 7: {
        return onEmailChanged((ObservableField) object, fieldId);
      }
      case 8: {
        return onBodyChanged((ObservableField) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Id 35 is the only variable accepted. Any other id returns false and leaves the binding
    // unchanged.
    boolean variableSet = true;
    if (35 == variableId) {
      setViewModel((EditProfileViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int sourceId, View view) {
    switch(sourceId) {
      case 1: {
        // from viewModel, viewModel != null
        EditProfileViewModel viewModel = this.viewModel;
        // from viewModel
        if (viewModel != null) {
          viewModel.onFirstClick();
        }
        break;
      }
      case 2: {
        // from viewModel, viewModel != null
        EditProfileViewModel viewModel = this.viewModel;
        // from viewModel
        if (viewModel != null) {
          viewModel.onSecondClick();
        }
        break;
      }
      case 3: {
        // from viewModel, viewModel != null
        EditProfileViewModel viewModel = this.viewModel;
        // from viewModel
        if (viewModel != null) {
          viewModel.onThirdClick();
        }
        break;
      }
    }
  }

  @Override
  @SuppressLint("All")
  protected void executeBindings() {
    // Takes the pending bits and clears them under the lock. A change that arrives while views are
    // updating sets fresh bits for the next pass.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // A local left at its default belongs to a section that was skipped. The view update that
    // would use it checks the same mask, so it is skipped too.
    ObservableField iconUrl = null;
    String iconUrlData = null;
    ObservableField badgeColor = null;
    ObservableField title = null;
    EditFormBinding.FirstFieldWatcher firstWatcher = null;
    EditFormBinding.SecondFieldWatcher secondWatcher = null;
    String titleData = null;
    ObservableField phone = null;
    Color badgeColorData = null;
    EditFormBinding.ThirdFieldWatcher thirdWatcher = null;
    String phoneData = null;
    ObservableField status = null;
    String statusData = null;
    ObservableField email = null;
    int progressVisibility = 0;
    LiveData loading = null;
    String subtitleData = null;
    EditProfileViewModel viewModel = this.viewModel;
    String emailData = null;
    Boolean loadingValue = null;
    ObservableField body = null;
    int scrollVisibility = 0;
    ObservableField password = null;
    String passwordData = null;
    boolean isLoading = false;

    // 0x7ff covers all eleven bits: nine slots, the view model bit and the invalidate bit.
    if ((dirtyFlags & 0x7ffL) != 0) {


      // Each section runs if its own slot bit is set, or if 0x200 or 0x400 is set. For example,
      // 0x601 reloads the icon url when slot 0 changed, the model was replaced, or everything was
      // invalidated.
      if ((dirtyFlags & 0x601L) != 0) {

          if (viewModel != null) {
            // read viewModel.iconUrl
            iconUrl = viewModel.getIconUrl();
          }
        // Moves slot 0's listener to the field now returned. A null field leaves the slot with
        // nothing registered.
        updateRegistration(0, iconUrl);


        if (iconUrl != null) {
          // read viewModel.iconUrl.data
          iconUrlData = (String) iconUrl.get();
        }
      }
      if ((dirtyFlags & 0x602L) != 0) {

          if (viewModel != null) {
            // read viewModel.badgeColor
            badgeColor = viewModel.getColorState();
          }
        updateRegistration(1, badgeColor);


        if (badgeColor != null) {
          // read viewModel.badgeColor.data
          badgeColorData = (Color) badgeColor.get();
        }
      }
      // Watchers are rebound only when the model is replaced or everything is invalidated, because
      // text edits never change which model they call. Each holder is created once and reused.
      if ((dirtyFlags & 0x600L) != 0) {

          if (viewModel != null) {
            firstWatcher = this.firstWatcherHolder;
            if (firstWatcher == null) {
              firstWatcher = new FirstFieldWatcher();
              this.firstWatcherHolder = firstWatcher;
            }
            firstWatcher = firstWatcher.bind(viewModel);
          }
        if (viewModel != null) {
          secondWatcher = this.secondWatcherHolder;
          if (secondWatcher == null) {
            secondWatcher = new SecondFieldWatcher();
            this.secondWatcherHolder = secondWatcher;
          }
          secondWatcher = secondWatcher.bind(viewModel);
          thirdWatcher = this.thirdWatcherHolder;
          if (thirdWatcher == null) {
            thirdWatcher = new ThirdFieldWatcher();
            this.thirdWatcherHolder = thirdWatcher;
          }
          thirdWatcher = thirdWatcher.bind(viewModel);
        }
      }
      if ((dirtyFlags & 0x604L) != 0) {

          if (viewModel != null) {
            // read viewModel.firstText
            title = viewModel.getFirstText();
          }
        updateRegistration(2, title);


        if (title != null) {
          // read viewModel.firstText.data
          titleData = (String) title.get();
        }
      }
      if ((dirtyFlags & 0x608L) != 0) {

          if (viewModel != null) {
            // read viewModel.thirdText
            phone = viewModel.getThirdText();
          }
        updateRegistration(3, phone);


        if (phone != null) {
          // read viewModel.thirdText.data
          phoneData = (String) phone.get();
        }
      }
      if ((dirtyFlags & 0x610L) != 0) {

          if (viewModel != null) {
            // read viewModel.loading
            loading = viewModel.getLoading();
          }
        // Registers the LiveData through the lifecycle-aware path rather than updateRegistration.
        updateLiveDataRegistration(4, loading);


        if (loading != null) {
          // read viewModel.loading.data
          loadingValue = (Boolean) loading.getValue();
        }

        // A null value, or no model, unboxes to false. Example: true gives the progress bar
        // VISIBLE and the scroll view INVISIBLE, keeping its space; false gives GONE and VISIBLE.
        isLoading = ViewDataBinding.safeUnbox(loadingValue);
        if((dirtyFlags & 0x610L) != 0) {
          if(isLoading) {
              dirtyFlags |= 0x5000L;
          }
          else {
              dirtyFlags |= 0x2800L;
          }
        }

          // read viewModel.loading.data ? View.VISIBLE : View.GONE
        progressVisibility = isLoading ? View.VISIBLE : View.GONE;
          // read viewModel.loading.data ? View.INVISIBLE : View.VISIBLE
        scrollVisibility = isLoading ? View.INVISIBLE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x620L) != 0) {

          if (viewModel != null) {
            // read viewModel.secondText
            body = viewModel.getSecondText();
          }
        updateRegistration(5, body);


        if (body != null) {
          // read viewModel.secondText.data
          subtitleData = (String) body.get();
        }
      }
      if ((dirtyFlags & 0x640L) != 0) {

          if (viewModel != null) {
            // read viewModel.fourthText
            password = viewModel.getFourthText();
          }
        updateRegistration(6, password);


        if (password != null) {
          // read viewModel.fourthText.data
          passwordData = (String) password.get();
        }
      }
      if ((dirtyFlags & 0x680L) != 0) {

          if (viewModel != null) {
            // read viewModel.profileUrl
            status = viewModel.getImageUrl();
          }
        updateRegistration(7, status);


        if (status != null) {
          // read viewModel.profileUrl.data
          statusData = (String) status.get();
        }
      }
      if ((dirtyFlags & 0x700L) != 0) {

          if (viewModel != null) {
            // read viewModel.fifthText
            email = viewModel.getFifthText();
          }
        updateRegistration(8, email);


        if (email != null) {
          // read viewModel.fifthText.data
          emailData = (String) email.get();
        }
      }
    }
    // Listeners are attached only on a full invalidate, since they read the model at click time
    // rather than capturing it.
    if ((dirtyFlags & 0x400L) != 0) {

      this.saveButton.setOnClickListener(this.thirdClickListener);
      this.profileImage.setOnClickListener(this.secondClickListener);
      this.iconImage.setOnClickListener(this.firstClickListener);
    }
    // One color value drives the border of both avatarImage and profileImage.
    if ((dirtyFlags & 0x602L) != 0) {

      ViewBinders.bindBorderColor(this.avatarImage, badgeColorData);
      ViewBinders.bindBorderColor(this.profileImage, badgeColorData);
    }
    if ((dirtyFlags & 0x604L) != 0) {

      TextViewBindingAdapter.setText(this.firstInput, titleData);
    }
    // firstWatcher is shared by firstInput and fifthInput, fourthInput gets the second watcher and
    // secondInput the third. When the model is null all three locals stay null, so none is
    // attached.
    if ((dirtyFlags & 0x600L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.firstInput, null, firstWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.fifthInput, null, firstWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.fourthInput, null, secondWatcher, null, null);
      TextViewBindingAdapter.setTextWatcher(this.secondInput, null, thirdWatcher, null, null);
    }
    // fifthInput shows secondText, fourthInput thirdText, secondInput fourthText and thirdInput
    // fifthText, each under its own slot mask.
    if ((dirtyFlags & 0x620L) != 0) {

      TextViewBindingAdapter.setText(this.fifthInput, subtitleData);
    }
    if ((dirtyFlags & 0x608L) != 0) {

      TextViewBindingAdapter.setText(this.fourthInput, phoneData);
    }
    if ((dirtyFlags & 0x640L) != 0) {

      TextViewBindingAdapter.setText(this.secondInput, passwordData);
    }
    if ((dirtyFlags & 0x700L) != 0) {

      TextViewBindingAdapter.setText(this.thirdInput, emailData);
    }
    // profileImage loads the slot 7 url and iconImage the slot 0 url.
    if ((dirtyFlags & 0x680L) != 0) {

      ViewBinders.loadImagePlain(this.profileImage, statusData);
    }
    if ((dirtyFlags & 0x601L) != 0) {

      ViewBinders.loadImagePlain(this.iconImage, iconUrlData);
    }
    // Both visibilities come from the one loading value, so the two views always switch together.
    if ((dirtyFlags & 0x610L) != 0) {

      this.scrollView.setVisibility(scrollVisibility);
      this.progressBar.setVisibility(progressVisibility);
    }
  }
  // Listener Stub Implementations

  public static class FirstFieldWatcher implements TextViewBindingAdapter.OnTextChanged {

    private EditProfileViewModel value;

    public FirstFieldWatcher bind(EditProfileViewModel value) {
      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      // Runs only on an attached watcher, and executeBindings attaches one only after binding it
      // to a non-null model.
      this.value.onFirstTextChanged(s, start, before, count);
    }
  }

  /**
   * Same pattern as FirstFieldWatcher, forwarding fourthInput edits to onSecondTextChanged.
   */
  public static class SecondFieldWatcher implements TextViewBindingAdapter.OnTextChanged {

    private EditProfileViewModel value;

    public SecondFieldWatcher bind(EditProfileViewModel value) {
      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.value.onSecondTextChanged(s, start, before, count);
    }
  }

  /**
   * Same pattern, forwarding secondInput edits to onThirdTextChanged.
   */
  public static class ThirdFieldWatcher implements TextViewBindingAdapter.OnTextChanged {

    private EditProfileViewModel value;

    public ThirdFieldWatcher bind(EditProfileViewModel value) {
      this.value = value;
      return (value == null) ? null : this;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      this.value.onThirdTextChanged(s, start, before, count);
    }
  }

  /**
   * Setting bit 0x200 makes every 0x6xx section re-read its source, re-register its slot and
   * rebuild the watchers. Click listeners are not re-attached because they need no model
   * reference. requestRebind then schedules executeBindings.
   */
  public void setViewModel(@Nullable EditProfileViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      dirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any bit left over, including the initial -1, counts as pending.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. Dropping other pending bits is harmless because 0x400 is part of
      // every mask.
      dirtyFlags = 0x400L;
    }
    requestRebind();
  }
}

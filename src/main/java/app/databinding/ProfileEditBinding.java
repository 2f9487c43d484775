/*
 * Binds a profile edit screen to a TextPresenter. Four LiveData strings from the presenter drive
 * an image, the input field, a summary and a footer text, and edits in the input field flow back
 * into the subtitle LiveData. setPresenter, LiveData callbacks through onFieldChange and
 * invalidateAll set bits in dirtyFlags and ask for a rebind. executeBindings later consumes those
 * bits and updates only the affected views, while save clicks reach onSaveClicked through
 * onItemClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.listeners.IndexedClickListener;
import app.resources2.ViewIds;
import text.TextPresenter;
import app.ui.util.ViewBinders;

public class ProfileEditBinding extends ProfileEditBindingBase implements IndexedClickListener.ClickTarget {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  // Two-way binding: writes the edited text back into the presenter's subtitle
  private androidx.databinding.InverseBindingListener textWatcher =  
    new androidx.databinding.InverseBindingListener() { 
     @Override
     public void onChange() {
        // With no presenter or a null subtitle LiveData the edited text is dropped; when that
        // LiveData is the one registered in slot 1, setting it makes onChangeSubtitle mark bit
        // 0x2, so the next pass writes the value back into the field.
        String textValue = TextViewBindingAdapter.getTextString(inputField);
        TextPresenter presenter = ProfileEditBinding.this.presenter;
        if (presenter != null) {
          MutableLiveData<String> ctitle = presenter.getSubtitle();
          if (ctitle != null) {
            ctitle.setValue(textValue);
          }        
        }
    }};  

  @NonNull
  private final ScrollView scrollView;

  @NonNull
  private final LinearLayout container;

  @NonNull
  private final TextInputEditText inputField;

  @NonNull
  private final MaterialButton saveButton;

  @Nullable
  private final View.OnClickListener clickListener;

  /**
   * Bits: 0x1 title, 0x2 subtitle, 0x4 summary and 0x8 footer LiveData changed, 0x10 presenter
   * replaced, 0x20 full rebind. The constructor's invalidateAll overwrites the -1 start value.
   */
  private long dirtyFlags = -1;
    
  static {
       // Slots 7, 8 and 9 of the bindings array receive the views carrying these IDs; mapBindings
       // is told the array has ten slots.
       viewIdMap.put(ViewIds.firstLabel , 7);
       viewIdMap.put(ViewIds.secondLabel , 8);
       viewIdMap.put(ViewIds.inputLayout , 9);
  }
  
  public ProfileEditBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, viewIdMap));
  }

  /**
   * The superclass gets four observed-field slots, one per LiveData registered in executeBindings,
   * and six views taken from slots 2, 4, 3, 9, 7 and 8, matched to its parameters by position.
   */
  private ProfileEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 4
        , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[8]
        );
    // Tags are cleared once the views sit in the array, and setRootTag stores this binding on the
    // root view.
    this.titleImage.setTag(null);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.inputField = (TextInputEditText) bindings[5];
    this.inputField.setTag(null);
    this.saveButton = (MaterialButton) bindings[6];
    this.saveButton.setTag(null);
    this.summaryText.setTag(null);
    this.footerText.setTag(null);
    setRootTag(root);
    this.clickListener = new IndexedClickListener(this, 1);
    // Sets only bit 0x20, which every mask in executeBindings includes, so the first pass reads
    // all four LiveData values and attaches the text watcher and click listener.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration: 0 title, 1 subtitle, 2
    // summary, 3 footer; an unknown slot reports no change.
    switch (localFieldId) {
      case 0 :
        return onChangeTitle((LiveData<String>) object, fieldId);
      case 1 :
        return onChangeSubtitle((MutableLiveData<String>) object, fieldId);
      case 2 :
        return onChangeSummary((LiveData<String>) object, fieldId);
      case 3 :
        return onChangeFooter((LiveData<String>) object, fieldId);
    }
    return false;
  }

  private boolean onChangeTitle(LiveData<String> Title, int fieldId) {
    // Only fieldId 0 marks the bit, and any other id returns false; the lock guards dirtyFlags
    // against executeBindings clearing it at the same moment.
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSubtitle(MutableLiveData<String> Subtitle, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeSummary(LiveData<String> Summary, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeFooter(LiveData<String> Footer, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 35 is accepted, cast to TextPresenter; any other id returns false and the
    // value is ignored.
    if (35 == variableId) {
      setPresenter((TextPresenter) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void onItemClick(int index, View v) {
    TextPresenter presenter = this.presenter;
    if (presenter != null) {
      presenter.onSaveClicked();
    }
  }

  public void setPresenter(@Nullable TextPresenter presenter) {
    // Bit 0x10 is in every LiveData mask, so a new presenter makes the next pass re-read and
    // re-register all four LiveData, moving observation off the old presenter's values.
    this.presenter = presenter;
    synchronized (this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // dirtyFlags is copied and cleared under the lock, so changes arriving while views are updated
    // set fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    TextPresenter presenter = this.presenter;

    LiveData<String> Title = null;
    String presenterTitleValue = null;
    LiveData<String> Footer = null;
    MutableLiveData<String> Subtitle = null;
    LiveData<String> Summary = null;
    String presenterFooterValue = null;
    String presenterSubtitleValue = null;
    String presenterSummaryValue = null;

    if ((dirtyFlags & 0x3fL) != 0) {

      // Example: a title change sets 0x1, so only this block and the image update run;
      // setPresenter sets 0x10, so all four blocks run but the 0x20 block does not.
      if ((dirtyFlags & 0x31L) != 0) {
        // read presenter != null ? presenter.Title : null
        Title = (presenter != null) ? presenter.getTitle() : null;
        updateLiveDataRegistration(0, Title);

        // read presenter.Title.getValue()
        presenterTitleValue = (Title != null) ? Title.getValue() : null;
      }

      if ((dirtyFlags & 0x32L) != 0) {
        // read presenter != null ? presenter.Subtitle : null
        Subtitle = (presenter != null) ? presenter.getSubtitle () : null;
        updateLiveDataRegistration(1, Subtitle);

        // read presenter.Subtitle.getValue()
        presenterSubtitleValue = (Subtitle != null) ? Subtitle.getValue() : null;
      }

      if ((dirtyFlags & 0x34L) != 0) {
        // read presenter != null ? presenter.Summary : null
        Summary = (presenter != null) ? presenter.getSummary() : null;
        updateLiveDataRegistration(2, Summary);

        // read presenter.Summary.getValue()
        presenterSummaryValue = (Summary != null) ? Summary.getValue() : null;
      }

      if ((dirtyFlags & 0x38L) != 0) {
        // read presenter != null ? presenter.Footer : null
        Footer = (presenter != null) ? presenter.getFooter() : null;
        updateLiveDataRegistration(3, Footer);

        // read presenter.Footer.getValue()
        presenterFooterValue = (Footer != null) ? Footer.getValue() : null;
      }
    }
    if ((dirtyFlags & 0x31L) != 0) {

        ViewBinders. loadImagePlain(this.titleImage, presenterTitleValue);

    }
    if ((dirtyFlags & 0x32L) != 0) {

      TextViewBindingAdapter.setText(this.inputField, presenterSubtitleValue);
    }
    // The watcher and click listener take no presenter data, so they are attached only on a full
    // rebind.
    if ((dirtyFlags & 0x20L) != 0) {

      TextViewBindingAdapter.setTextWatcher(this.inputField , null,null,null , this.textWatcher);
      
      this.saveButton.setOnClickListener(clickListener);     
    }
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.summaryText, presenterSummaryValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.footerText, presenterFooterValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
}

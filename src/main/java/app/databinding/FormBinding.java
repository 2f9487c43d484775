/*
 * Abstract base for the edit-profile form binding. It holds final references to eighteen views: a
 * save button, five text inputs with their five layouts, three images, an avatar, a clear button,
 * a spinner and the root layout. It also holds the current EditProfileViewModel. The subclass
 * locates the views and passes them to the constructor once; its executeBindings writes to some of
 * them, while others, such as clearButton, logoImage, categorySpinner and the five layouts, are
 * only exposed to callers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.profile.EditProfileViewModel;
import de.hdodenhof.circleimageview.CircleImageView;

@SuppressWarnings("deprecation")
public abstract class FormBinding extends ViewDataBinding {

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final ImageButton clearButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextInputLayout firstLayout;

  @NonNull
  public final TextInputLayout secondLayout;

  @NonNull
  public final TextInputLayout thirdLayout;

  @NonNull
  public final TextInputLayout fourthLayout;

  @NonNull
  public final TextInputLayout fifthLayout;

  /**
   * Written by the subclass's setViewModel and read during executeBindings and each click. It
   * stays null until a model is set.
   */
  protected EditProfileViewModel viewModel;

  protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton saveButton, CircleImageView avatarImage, TextInputEditText firstInput,
      TextInputEditText fifthInput, TextInputEditText fourthInput, TextInputEditText secondInput,
      TextInputEditText thirdInput, ImageButton clearButton, ImageView logoImage,
      CircleImageView profileImage, ImageView iconImage, RelativeLayout rootLayout,
      Spinner categorySpinner, TextInputLayout firstLayout, TextInputLayout secondLayout,
      TextInputLayout thirdLayout, TextInputLayout fourthLayout, TextInputLayout fifthLayout) {
    // The arguments are stored in the order given, so the subclass must pass each view in the
    // parameter position that matches the field.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.avatarImage = avatarImage;
    this.firstInput = firstInput;
    this.fifthInput = fifthInput;
    this.fourthInput = fourthInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.clearButton = clearButton;
    this.logoImage = logoImage;
    this.profileImage = profileImage;
    this.iconImage = iconImage;
    this.rootLayout = rootLayout;
    this.categorySpinner = categorySpinner;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
  }
}

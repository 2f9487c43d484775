/*
 * Declares the abstract binding that exposes a button, an EditText, a LinearLayout, a RecyclerView
 * and an appcompat SearchView as final view references, each assigned once in the constructor. It
 * also holds a @Bindable SendViewModel slot. It declares no inflate methods or setters; a subclass
 * maps the views from the layout and binds the model into them.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.postdialog.SendViewModel;

public abstract class SearchListBinding extends ViewDataBinding {
  @NonNull
  public final Button actionButton;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @Bindable
  protected SendViewModel viewModel;

  protected SearchListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button actionButton, EditText searchField, LinearLayout container, RecyclerView recyclerView,
      SearchView searchView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.searchField = searchField;
    this.container = container;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
  }
}

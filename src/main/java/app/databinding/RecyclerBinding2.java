/*
 * Abstract binding for the recycler layout that exposes its single RecyclerView as list. Both
 * inflate overloads end in ViewDataBinding.inflateInternal with LayoutIds.recyclerLayout, and the
 * cast there requires that layout to produce a RecyclerBinding2 subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources2.LayoutIds;

public abstract class RecyclerBinding2 extends ViewDataBinding {

  public final RecyclerView list;

  protected RecyclerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RecyclerBinding2 inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (RecyclerBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.recyclerLayout, root, attachToRoot, component);
  }

}

/*
 * Owns the member paging stream and the latest group details for the group screen. The constructor
 * builds a Pager whose sources are GroupPageLoader instances that report back through
 * onGroupLoaded. It then wraps the Pager with FlowShare and shares it in the view model scope, so
 * the stream is built once per view model. Each loaded group is posted to resultLiveData for
 * observers.
 */
package app.group;

import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingSource;
import io.reactivex.Flowable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.flow.FlowShare;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.Group;

import kotlinx.coroutines.CoroutineScope;

public class GroupViewModel extends BaseViewModel
    implements GroupPageLoader.GroupLoaderHost {

  private final int groupId;
  private final Flowable pagingFlow;
  private final MutableLiveData<Group> resultLiveData;

  public GroupViewModel(Group group) {
    super();

    this.groupId = group.getId();
    this.resultLiveData = new MutableLiveData<>();
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    pagingFlow = FlowShare.cachedFlow(
        createPager()
    );
    FlowShare.shareIn(pagingFlow, viewModelScope);
  }

  private PagingSource createSource() {
    return new GroupPageLoader(getDispatcher(), groupId, this);
  }

  public Flowable getPagingFlow() {
    return pagingFlow;
  }

  @Override
  public void onGroupLoaded(Group group) {
    // postValue lets the loader report from a background thread. Observers receive the latest
    // value on the main thread, and every page load posts it again.
    resultLiveData.postValue(group);
  }

  public MutableLiveData<Group> getResultLiveData() {
    return resultLiveData;
  }

  public Pager createPager() {
    // Uses pages of 20 items with a prefetch distance of 1. The source factory is called for each
    // new source generation, such as after a refresh, so every source gets this groupId and this
    // host.
    return new Pager(
        new PagingConfig(
            20,
            1
        ),
        this::createSource
    );
  }

  public static class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private final Group group;

    ViewModelFactory(Group group) {
      this.group = group;
    }

    /**
     * Ignores modelClass and always builds a GroupViewModel for the stored group.
     */
    @Override
    public ViewModel create(Class modelClass) {
      return new GroupViewModel(group);
    }
  }
}

package app.group;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;

import app.flow.FlowShare;
import app.ui.base.BaseViewModel;

import com.sylera.raf.data.model.Group;

import kotlinx.coroutines.CoroutineScope;

import paging.state.PagingConfig;
import paging.state.PagingFactory;
import paging.state.PagingLoadTypes;

import reactive.RxPagingFlow;

public class GroupViewModel extends BaseViewModel
    implements GroupPageLoader.GroupLoaderHost {

  private final int groupId;
  private final RxPagingFlow pagingFlow;
  private final MutableLiveData<Group> resultLiveData;

  public GroupViewModel(Group group) {
    super();

    // Only the id is kept, and resultLiveData starts empty.
    this.groupId = group.getId();
    this.resultLiveData = new MutableLiveData<>();
    CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(this);
    // The pager flow is cached and shared in viewModelScope, so it lives as long as this view
    // model.
    pagingFlow = FlowShare.cachedFlow(
        createPager()
    );
    FlowShare.shareIn(pagingFlow, viewModelScope);
  }

  /**
   * Called through the pager factory; each call builds a new loader for the same groupId.
   */
  private PagingLoadTypes createSource() {
    return new GroupPageLoader(getDispatcher(), groupId, this);
  }

  public RxPagingFlow getPagingFlow() {
    return pagingFlow;
  }

  public MutableLiveData<Group> getResultLiveData() {
    return resultLiveData;
  }

  public PagingFactory createPager() {
    return new PagingFactory(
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
     * modelClass is ignored, so this factory always returns a GroupViewModel.
     */
    @Override
    public ViewModel create(Class modelClass) {
      return new GroupViewModel(group);
    }
  }
}

/*
 * Holds the state of the group-creation form and sends it to the server. The title text and chosen
 * color live in observable fields, titleValid tracks whether the title is non-empty, and submit
 * posts the title plus the owner's selected color id as JSON, setting loading around the request.
 * On success the new Group is posted on the default EventBus and the owner navigates back; on HTTP
 * 403 or 400 the server's message is shown through the owner. The owner must be a ClanAddView
 * before onTitleChanged or submit runs, since both cast it.
 */
package app.clan.colors;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Response;

import app.network.ApiErrorHandler;

import app.ui.base.BaseViewModel;

import org.greenrobot.eventbus.EventBus;

import android.text.Editable;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public class ClanAddViewModel extends BaseViewModel {
	
	
	/**
	 * Untyped fields: onTitleChanged casts title's value to String, so anything else stored there
	 * throws ClassCastException; color holds the Color last passed to setColor.
	 */
	private final ObservableField title = new ObservableField(),
	
	color = new ObservableField();
	
    
	private final ObservableBoolean titleValid = new ObservableBoolean(false),
	
	loading = new ObservableBoolean(false);
	
	
	/**
	 * Validity comes from the title field, not the editable argument: null or "" gives false and
	 * any other text gives true, including " ", since nothing is trimmed; any earlier error is
	 * cleared by passing null to showError.
	 */
	public void onTitleChanged(Editable editable){

        String text = (String) title.get();

        if (text == null){

            titleValid.set(false);

        } else {

            titleValid.set(!text.isEmpty());

        }
        ((ClanAddView)getOwner()).showError( null);

    }


	public synchronized void submit(){
		
		loading.set(true);

        JSONObject payload = new JSONObject();

        try {

            payload.put("title", title.get());

            // The color id comes from the owner, which reads the adapter's selection, not from
            // this view model's color field.
            payload.put("color_id", ((ClanAddView)getOwner()).getSelectedColorId());

        } catch (JSONException e){
            e.printStackTrace();
        }

        final RequestBody rb = RequestBody.create(
                MediaType.parse("application/json"),
                payload.toString());

        // The request runs on the io scheduler, results are handled on the main thread, and the
        // subscription is kept in getDisposables().
        getDisposables().add(
                getDispatcher().createGroup(rb)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(
                        new ApiErrorHandler(){

                            @Override
                            protected void handleSuccess(Object data) {
                                handleGroup((Group)data);
                            }

                            protected void handleGroup(Group group){

                                loading.set(false);

								
                                EventBus.getDefault().post(group);

                                ((ClanAddView)getOwner()).navigateBack();

                            }


                            @Override
                            public void onError(Throwable e) {

                                super.onError(e);

                                // Only HTTP errors with a response get a message: a 403 body with
                                // "detail" shows that string, and a 400 body with a "title" array
                                // shows its first entry, e.g. {"title":["x"]} shows x; other codes
                                // and shapes show nothing.
                                if (e instanceof HttpException){
                                    Response response =( (HttpException)e).response();

                                    if (response != null){

                                        try {

                                            JSONObject error = new JSONObject(response.errorBody().string());

                                            if (response.code() == 403){

                                                if (error.has("detail")){

                                                    ((ClanAddView)getOwner()).showError(error.getString("detail"));

                                                }

                                            } else if (response.code() == 400){
                                                if (error.has("title")){

                                                    ((ClanAddView)getOwner())
                                                            .showError(error.getJSONArray("title").getString(0));

                                                }
                                            }

                                        } catch (IOException | JSONException err) {
                                            err.printStackTrace();
                                        }
                                    }
                                }

                                // Reached once parsing finishes or its IOException or
                                // JSONException is caught, clearing the flag that submit set.
                                loading.set(false);
                            }
                        }
                )
        );

    }
	
	
	public ObservableBoolean getTitleValid(){
		return titleValid;
	}
	
	
	
	public ObservableBoolean getSubmitting(){
		return loading;
	}
	
	
	public ObservableField getColor(){
		return color;
	}

    public ObservableField getTitle(){
        return title;
    }

	
	public void setColor(Color color){

        this.color.set(color);

    }
	

	
	/**
	 * Private, so instances come only through ClanAddViewModelFactory.
	 */
	private ClanAddViewModel(Color color){
		
		setColor(color);
		
	}

    public static class ClanAddViewModelFactory extends ViewModelProvider.NewInstanceFactory {
	
		private final Color color;
		
		ClanAddViewModelFactory(Color color){
			
			this.color = color;
			
		}
	
		/**
		 * Ignores modelClass and builds a ClanAddViewModel with the stored color, whatever type is
		 * asked for.
		 */
		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			
			return (T)new ClanAddViewModel(color);
			
		}

	}
	
	
	
	
}

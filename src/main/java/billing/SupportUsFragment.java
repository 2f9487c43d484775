package billing;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.clan.colors.ClanAddFragment;
import app.clan.colors.ColorAdapter;
import app.clan.groups.GroupAdapter;
import app.databinding.DetailBinding;
import app.group.GroupRetrieveFragment;
import app.network.ApiErrorHandler;
import app.resources2.ColorRes;
import app.resources2.LayoutIds;
import app.resources2.StringIds;
import app.ui.base.BaseFragment;
import app.ui.util.MessageUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.sylera.raf.data.model.Color;
import com.sylera.raf.data.model.Group;
import com.sylera.raf.data.model.I18N;
import com.sylera.raf.ui.base.BaseApplication;
import com.sylera.raf.ui.webview.WebViewActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragmento de apoyo, muestra información acerca de los miembros premiun, ultimos usuarios y banners
 */
public class SupportUsFragment extends BaseFragment<DetailBinding, SupportViewModel>
        implements GroupAdapter.OnGroupClickListener, ColorAdapter.OnColorSelectedListener {

    //Binding con la información de la vista
    private DetailBinding binding;

    //viewmodel asociado al fragmento
    private SupportViewModel viewModel;

    //viewmodel para el procesamiento de pagos
    private BillingViewModel billingViewModel;

    //Cliente facturación
    private BillingManager billingManager;

    //listas de clanes y colores para las subscripciones
    private GroupAdapter clanAdapter;
    private ColorAdapter colorAdapter;

    //muestra el botón para crear un clan sólo a los usuarios premium
    private final Observable.OnPropertyChangedCallback premiumChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            binding.primaryButton.setVisibility(viewModel.getPremium().get() ? View.VISIBLE : View.GONE);
        }
    };

    //maneja las compras realizadas
    private void handlePurchases(List<Purchase> purchases) {
        // A null list is ignored; each purchase in the list is checked and sent on its own.
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                verifyPurchase(purchase);
            }
        }
    }

    //actualiza la lista de clanes
    private void updateClans(List<Group> groups) {
        // Clearing before adding replaces the contents, so repeated emissions never duplicate
        // clans.
        clanAdapter.clearItems();
        clanAdapter.addAll(groups);
    }

    //actualizar los colores premios
    private void updateColors(List<Color> colors) {
        // Same replace-not-append rule as updateClans.
        colorAdapter.clearItems();
        colorAdapter.addAll(colors);
    }

    //actualizar información en la vista del componente i18n
    private void updatePremium(I18N i18N) {
        // A null value leaves the previously bound i18n text in place.
        if (i18N != null) {
            binding.setI18n(i18N);
        }
    }

    //abre la gestión de subscripciones de la play store
    private void openSubscriptions(@Nullable String freemiumId) {

        //build the url
        String url;
        // With no id, the general subscriptions page opens; otherwise sku and package query
        // parameters point at that subscription for this app.
        if (freemiumId == null) {
            url = "https://play.google.com/store/account/subscriptions";
        } else {
            url = String.format("https://play.google.com/store/account/subscriptions?sku=%s&package=%s", freemiumId, requireContext().getPackageName());
        }

        //build the intent and show it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    //actualiza la información de los precios para la vista de la subscripcion
    private void updateBillingPrices(Map<String, ProductDetails> skuDetailsMap) {
        // Only the "raf_freemium" entry is used; if it is missing the button keeps its previous
        // text and enabled state.
        ProductDetails skuDetails = skuDetailsMap.get("raf_freemium");

        if(skuDetails != null){
            StringBuilder price = new StringBuilder();

            if (skuDetails.getSubscriptionOfferDetails() != null) {
                String priceStr = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getFormattedPrice();

                //build price.
                price.append(priceStr).append(" / ");
                price.append(getString(StringIds.subscriptionPeriod));

                // The button is enabled only once a price is available; e.g. price "1,99 €" gives
                // "1,99 € / " followed by the period string.
                binding.rightButton.setText(price);
                binding.rightButton.setEnabled(true);
                binding.subtitleText.setText(getString(StringIds.subscriptionPriceInfo, priceStr));
            }
        }
    }

    //lanza el flujo de facturación
    private void onBillingResult(BillingFlowParams billingResult) {
        // A null result launches no billing flow.
        if (billingResult != null) {
            billingManager.launchBillingFlow(requireActivity(), billingResult);
        }
    }

    //Crea una nueva instancia para el fragmento
    public static SupportUsFragment newInstance() {
        // The "hide_bottom" flag is set to true for every instance built here.
        Bundle args = new Bundle();
        args.putBoolean("hide_bottom", true);

        SupportUsFragment fragment = new SupportUsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //añade vinculos a la vista del fragmento
    private void addClickableLink(SpannableString spannableString, int startIndexOfLink, int endIndexOfLink,
                                  final String url, final String title) {
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge out of the link range.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The link opens in WebViewActivity with the "title" and "url" extras.
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("url", url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first so the colour, underline and bold set below override the
                // default link style.
                super.updateDrawState(ds);
                int color = androidx.core.content.ContextCompat.getColor(requireContext(), ColorRes.linkColor);
                ds.setColor(color);
                ds.setUnderlineText(false);
                ds.setFakeBoldText(true);
            }
        }, startIndexOfLink, endIndexOfLink, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Envía la compra adquirida para su validación y muestra un aviso cuando ha sido procesada.
     */
    private synchronized void verifyPurchase(Purchase purchase) {
        String orderId = purchase.getOrderId();
        String token = purchase.getPurchaseToken();
        int state = purchase.getPurchaseState();

        // Only auto-renewing purchases in the PURCHASED state are sent; others produce no
        // request.
        if (purchase.isAutoRenewing() && state == Purchase.PurchaseState.PURCHASED) {
            JSONObject body = new JSONObject();
            try {
                body.put("order_id", orderId);
                body.put("purchase_token", token);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String bodyStr = body.toString();
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), bodyStr);
            viewModel.getDisposables().add(
                    viewModel.getDispatcher()
                            .verifyPurchase(requestBody)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(new ApiErrorHandler() {
                                @Override
                                protected void handleSuccess(Object data) {
                                    handleResponse((ResponseBody) data);
                                }

                                protected void handleResponse(ResponseBody responseBody) {
                                    try {
                                        JSONObject result = new JSONObject(responseBody.string());
                                        boolean processed = result.getBoolean("processed");

                                        // The message is shown only when the response's
                                        // "processed" is true and isAdded() holds; parse errors are
                                        // logged and show nothing.
                                        if (processed && isAdded()) {
                                            MessageUtils.show(binding.contentLayout, getString(StringIds.purchaseProcessed));
                                        }

                                    } catch (IOException | JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
            );
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The binding must be assigned before the observers below, because their callbacks write
        // to it.
        binding = (DetailBinding) getBinding();
        binding.setDetailData(billingViewModel);

        // clanAdapter and colorAdapter are created in onCreate and must exist before being attached
        // here.
        binding.secondaryList.setHasFixedSize(true);
        binding.secondaryList.setAdapter(clanAdapter);
        binding.primaryList.setHasFixedSize(true);
        binding.primaryList.setAdapter(colorAdapter);

        // Each observer is tied to getViewLifecycleOwner(), and each casts the raw value to the type its handler
        // expects.
        billingManager.purchaseState.observe(getViewLifecycleOwner(), purchases -> handlePurchases((List<Purchase>) purchases));
        viewModel.getClans().observe(getViewLifecycleOwner(), groups -> updateClans((List<Group>) groups));
        viewModel.getColors().observe(getViewLifecycleOwner(), colors -> updateColors((List<Color>) colors));
        viewModel.getI18n().observe(getViewLifecycleOwner(), i18n -> updatePremium((I18N) i18n));
        billingViewModel.getFreemiumEvent().observe(getViewLifecycleOwner(), freemiumId -> openSubscriptions((String) freemiumId));
        billingViewModel.getSkuDetails().observe(getViewLifecycleOwner(), details -> updateBillingPrices((Map<String, ProductDetails>) details));
        billingViewModel.launchEvent.observe(getViewLifecycleOwner(), params -> onBillingResult((BillingFlowParams) params));

        // A paid user starts a clan in the premium colours; the button shows only while premium.
        binding.primaryButton.setOnClickListener(v -> showFragment(ClanAddFragment.newInstance(new ArrayList((List) viewModel.getColors().getValue()))));
        viewModel.getPremium().addOnPropertyChangedCallback(premiumChanged);
        premiumChanged.onPropertyChanged(viewModel.getPremium(), 0);

        //build the legal links
        String tosText = getString(StringIds.tosText);
        String tosUrl = getString(StringIds.tosUrl);
        String privacyText = getString(StringIds.privacyText);
        String privacyUrl = getString(StringIds.privacyUrl);

        //set the links in the label.
        String htmlLabel = getString(StringIds.legalLinks, tosText, privacyText);
        SpannableString ss = new SpannableString(htmlLabel);
        // Each link covers the first occurrence of its text in the formatted label; e.g. "Acepto
        // Terms y Privacy" gives Terms 7..12 and Privacy 15..22.
        int tosStartIndex = htmlLabel.indexOf(tosText);
        int tosEndIndex = tosStartIndex + tosText.length();
        addClickableLink(ss, tosStartIndex, tosEndIndex, tosUrl, tosText);
        int privacyStartIndex = htmlLabel.indexOf(privacyText);
        int privacyEndIndex = privacyStartIndex + privacyText.length();
        addClickableLink(ss, privacyStartIndex, privacyEndIndex, privacyUrl, privacyText);

        //load the links.
        binding.titleText.setText(ss);
        // Without LinkMovementMethod the ClickableSpans receive no taps.
        binding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.fragmentSupportUs;
    }

    @Override
    public String getTitle() {
        return "SupportUsScreen";
    }

    @Override
    public void onDestroyView() {
        // The view model outlives the view: its premium flag stops updating the old view's button.
        viewModel.getPremium().removeOnPropertyChangedCallback(premiumChanged);
        super.onDestroyView();
    }

    @Override
    public void onAttach(Context context) {
        // The title is written into the argument bundle only when getArguments() is non-null, and before
        // super.onAttach runs.
        if (getArguments() != null) {
            getArguments().putString("title", getString(StringIds.supportUsTitle));
        }
        super.onAttach(context);
    }

    //Crea el viewmodel junto con el viewmodel de facturación del fragmento
    @Override
    public SupportViewModel createArgument() {
        // Both view models come from a provider scoped to this fragment; the billing one is kept
        // in a field because only SupportViewModel is returned.
        billingViewModel = new ViewModelProvider(this).get(BillingViewModel.class);

        viewModel = new ViewModelProvider(this).get(SupportViewModel.class);
        return viewModel;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel.setOwner(this);

        clanAdapter = new GroupAdapter(100, null);
        clanAdapter.setOnGroupClickListener(this);
        colorAdapter = new ColorAdapter();
        colorAdapter.setOnColorSelectedListener(this);

        //init the billing manager client.
        billingManager = ((BaseApplication) requireActivity().getApplication()).getBillingManager();
        getLifecycle().addObserver(billingManager);
    }

    @Override
    public void onGroupClick(Group group, View view) {
        showFragment(GroupRetrieveFragment.newInstance(group));
    }

    @Override
    public void onColorSelected(Color color) {
        // The choice is stored in the view model and also applied directly as the premium image
        // border.
        viewModel.getColor().set(color);
        binding.premiumImage.setBorderColor(color.argb());
    }
}

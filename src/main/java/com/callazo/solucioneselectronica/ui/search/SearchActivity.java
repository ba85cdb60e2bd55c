/*
 * Runs a search screen built on a MaterialSearchBar. It loads saved search keys through the
 * presenter as suggestions, then turns a typed query, a tapped suggestion, a spoken phrase or a
 * scanned barcode into an outcome. Typed, picked and spoken keys all end in onSearchConfirmed,
 * which stores the key in history. It then either returns the key to the caller as an activity
 * result or, when the launching intent carries a "from" extra, starts HomeActivity with it. The
 * scanner, speech and settings flows are started with request codes 102, 101 and 456, and
 * myOnActivityResult matches on those same codes, so they must stay in step.
 */
package com.callazo.solucioneselectronica.ui.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;

import com.mancj.materialsearchbar.MaterialSearchBar;
import com.mancj.materialsearchbar.SuggestionsAdapter;
import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.database.SQLController;
import com.callazo.solucioneselectronica.databinding.ActivitySearchBinding;
import com.callazo.solucioneselectronica.ui.barcodescanner.BarcodeScannerActivity;
import com.callazo.solucioneselectronica.ui.base.BaseActivity;
import com.callazo.solucioneselectronica.ui.home.HomeActivity;
import com.callazo.solucioneselectronica.ui.productdetail.ProductDetailActivity;
import com.callazo.solucioneselectronica.utility.DialogUtils;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.SetLocalLanguage;
import com.callazo.solucioneselectronica.utility.ThemeUtils;
import com.callazo.solucioneselectronica.utility.Utils;

import java.util.ArrayList;
import java.util.List;

import rebus.permissionutils.PermissionEnum;
import rebus.permissionutils.PermissionManager;

/**
 * Acts as its own search-bar action listener and suggestion-row listener, so the callbacks below
 * are wired to this instance in initSearchBar.
 */
public class SearchActivity extends BaseActivity<SearchContract.SearchPresenter> implements SearchContract.SearchView  , MaterialSearchBar.OnSearchActionListener, SuggestionsAdapter.OnItemViewClickListener {

     /**
      * Holds the inflated layout; assigned in getResourceView and read by every method that
      * touches the search bar or the root layout.
      */
     ActivitySearchBinding binding;

    /**
     * Same object as this, kept so lambdas and helper calls can pass the activity without
     * qualifying this.
     */
    private Activity mActivity;
    @Override
    protected View getResourceView() {
        binding = ActivitySearchBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The presenter is set before initSearchBar because that method immediately asks it for
        // saved suggestions.
        setPresenter(new SearchPresenter());
        mActivity = this;
        initSearchBar();
    }


    private void initSearchBar(){

        binding.searchBar.setHint(getString(R.string.search_product_hint));

        // Styles the search bar's edit field 200 ms later through a posted runnable rather than
        // during this call.
        new Handler().postDelayed(() -> ThemeUtils.manageEdittext(binding.searchBar.getSearchEdit()),200);
        binding.searchBar.setOnSearchActionListener(SearchActivity.this);

        // Suggestions are always read from the database, but they are only shown when the
        // search-history preference is on.
        List<String> lastSearches = getPresenter().loadSearchSuggestionFromDb();
        if (getPreference().isEnableSearchHistory()){
            binding.searchBar.setLastSuggestions(lastSearches);
        }
        binding.searchBar.inflateMenu(R.menu.menu_search_product);
        binding.searchBar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        binding.searchBar.setSpeechIcon(R.drawable.ic_vector_mic);
        binding.searchBar.getMic().setVisibility(View.VISIBLE);
        binding.searchBar.setNavButtonEnabled(true);

        // The barcode button is wired to startScanner only when the preference enables it;
        // otherwise it is set to GONE so it takes no space.
        if (getPreference().isShowBarcode()) {
            binding.searchBar.setScannerIcon(R.drawable.ic_scanner_black_48dp);
            ImageView barcodeScanner = binding.searchBar.getBarcodeScanner();
            ThemeUtils.setImageDrawableColor(barcodeScanner, 0);
            barcodeScanner.setOnClickListener(view -> startScanner());
            binding.searchBar.getBarcodeScanner().setVisibility(View.VISIBLE);
        } else {
            binding.searchBar.getBarcodeScanner().setVisibility(View.GONE);
        }

        ThemeUtils.setImageDrawableColor(binding.searchBar.getBackIcon(), 0);
        ThemeUtils.setImageDrawableColor(binding.searchBar.getMic(), 0);
        binding.searchBar.setThemeColor(Color.parseColor(getPreference().getThemeColor()));
        // Routes suggestion-row taps and deletes to OnItemClickListener and OnItemDeleteListener
        // below.
        binding.searchBar.getSuggestionsAdapter().setListener(SearchActivity.this);
        binding.searchBar.getMic().setOnClickListener(view -> openVoiceRecognizer());

        // This method will open the keyboard and start the search.
        binding.searchBar.performClick();
        Functions.showKeyboard(mActivity);
    }


    /*------------------------ PERFORM START QR CODE SCANNER ------------------------------*/
    private void startScanner() {
        // Asks for the camera permission. On grant it opens the scanner with code 102. If the user
        // chose not to be asked again, it shows a snackbar leading to settings with code 456, and
        // myOnActivityResult re-checks the permission when the user returns. The askAgain callback
        // shows an explanation dialog before asking again.
        PermissionManager.Builder()
                .permission(PermissionEnum.CAMERA)
                .askAgain(true)
                .askAgainCallback(response ->
                        DialogUtils.showAskAgainPermissionDialog(
                                mActivity,
                                getString(R.string.camera_per_required),
                                getString(R.string.app_name) + getString(R.string.camera_per_message),
                                Color.parseColor(getPreference().getSecondaryColor()), response))
                .callback((grantedPer, deniedPer, noAskPer, askedPer) -> {
                    if (grantedPer.size() > 0) {
                         myStartActivityForResult(new Intent(mActivity,BarcodeScannerActivity.class), 102);
                    } else if (noAskPer.size() > 0) {
                        Utils.showSettingSneakBar(mActivity, binding.rootLayout, 456);
                    }
                }).ask(mActivity);
    }

    /**
     * Requests speech recognition in the app's current language code, with a prompt. If starting
     * it throws, for example when no recognizer activity exists, the error is logged and a toast
     * says speech is not supported.
     */
    private void openVoiceRecognizer(){
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);

        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE,
                new SetLocalLanguage(SearchActivity.this).getCurrentLanguageCode());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                getString(R.string.speech_prompt));
        try {
            myStartActivityForResult(intent, 101);
        } catch (Exception e) {
            e.printStackTrace();
            showToast(getString(R.string.speech_not_supported));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to the permission library so the callback given in startScanner is
        // invoked.
        PermissionManager.handleResult(this, requestCode, permissions, grantResults);
    }

    // implements MaterialSearchBar.OnSearchActionListener
    @Override
    public void onSearchStateChanged(boolean enabled) {
        showLog("onSearchStateChanged : " + enabled);
        // Closing the search bar leaves the screen the same way as the back button, with a
        // cancelled result.
        if (!enabled){ onBackPressed(); }
    }

    @Override
    public void onSearchConfirmed(CharSequence text) {
        // Empty or whitespace-only text such as "   " finishes with RESULT_CANCELED and saves
        // nothing.
        if (text==null || text.toString().trim().length()==0){
            setResult(Activity.RESULT_CANCELED);
        } else {
            String searchKey = String.valueOf(text);
            // The untrimmed key is saved to history and passed on; the presenter itself skips
            // empty keys.
            getPresenter().addToSearchHistory(searchKey);

            // A "from" extra makes this screen start HomeActivity with the key instead of
            // returning a result to the caller.
            if (getIntent().hasExtra("from")){
                Intent intent = new Intent(SearchActivity.this, HomeActivity.class);
                intent.putExtra("search_key",searchKey);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } else {
                // Otherwise the key goes back to the caller in the search_key extra with
                // RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("search_key",searchKey);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        // Every path, including the cancelled one, closes the screen.
        finish();
    }

    @Override
    public void onButtonClicked(int buttonCode) {
        // Any other button code is ignored.
        switch (buttonCode){
            case MaterialSearchBar.BUTTON_NAVIGATION:
                onBackPressed();
                break;
            case MaterialSearchBar.BUTTON_SPEECH:
                openVoiceRecognizer();
                break;
        }
    }

    //implements SuggestionsAdapter.OnItemViewClickListener
    @Override
    public void OnItemClickListener(int position, View v) {
        // The suggestion text is read from the row view's tag, then handled exactly like a typed
        // query.
        String key = v.getTag().toString();
        showLog("Selected Search Key : " + key);
        onSearchConfirmed(key);
    }

    @Override
    public void OnItemDeleteListener(int position, View v) {
        String key = v.getTag().toString();
        // Removes the key from the database first, then from the bar's list, so the key does not
        // return the next time suggestions load.
        new SQLController(mActivity).deleteSearchKey(key);
        binding.searchBar.deleteSuggestionItem(position,v);
        showLog("Deleted Search Key : " + key);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard whenever the screen pauses, since initSearchBar opened it.
        Functions.hideKeyboard(mActivity);
    }

    @Override
    public void onBackPressed() {
        // Back always ends with RESULT_CANCELED, so callers never receive a search_key from this
        // path.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.myOnActivityResult(requestCode, resultCode, data);
        // The codes match those used in startScanner (102), openVoiceRecognizer (101) and the
        // settings snackbar (456).
        switch (requestCode) {
            case 102: // barcode scan
                if (resultCode == Activity.RESULT_OK && data!=null) {
                    String barCode = data.getStringExtra("barcode");
                    showLog("Barcode Searched : " + barCode);
                    // An empty barcode is ignored and the screen stays open. Otherwise the barcode
                    // is saved to history, ProductDetailActivity opens with it, and this screen
                    // finishes.
                    if (!barCode.isEmpty()){
                        getPresenter().addToSearchHistory(barCode);
                        Intent pdtIntent = new Intent(SearchActivity.this,ProductDetailActivity.class);
                        pdtIntent.putExtra("barcode",barCode);
                        startActivity(pdtIntent);
                        finish();
                    }
                }
                break;
            case 101: // speech input
                if (resultCode == Activity.RESULT_OK && data != null){
                    // Only the first recognized phrase is used; it is put into the bar and
                    // confirmed like typed text, so it is saved and returned the same way.
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    binding.searchBar.setText(result.get(0));
                    onSearchConfirmed(binding.searchBar.getText());
                }
                break;

            case 456: //from Settings for ask for Permission
                // After returning from settings, the scanner starts again only if the camera
                // permission was granted there.
                if (getPresenter().hasCameraPermission()) { startScanner();  }
                break;
        }
    }
}

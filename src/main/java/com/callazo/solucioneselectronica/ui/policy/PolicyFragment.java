/*
 * Shows the store's privacy policy in a WebView, with a themed header and a back button. init sets
 * the presenter and tints the title. onViewCreated then loads the presenter's privacy text as
 * HTML, or a bundled asset page when that text is empty. The fragment starts nothing for a result,
 * so it does not register for results and leaves the result handler empty.
 */
package com.callazo.solucioneselectronica.ui.policy;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.callazo.solucioneselectronica.R;
import com.callazo.solucioneselectronica.databinding.FragmentOurPoliciesBinding;
import com.callazo.solucioneselectronica.ui.base.BaseFragment;
import com.callazo.solucioneselectronica.utility.Functions;
import com.callazo.solucioneselectronica.utility.ThemeUtils;

public class PolicyFragment extends BaseFragment<PolicyContract.PolicyPresenter> implements PolicyContract.PolicyView {
    FragmentOurPoliciesBinding binding;
    private AppCompatActivity mActivity;

    @Override
    protected View getResourceView() {
        binding = FragmentOurPoliciesBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected void init(Bundle savedInstanceState, View root) {
        setPresenter(new PolicyPresenter());
        // Kept only for the back button, which hands the press to the host activity.
        mActivity = (AppCompatActivity) getActivity();
        ThemeUtils.setTextColor(binding.tvOurPolicyTitle);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ThemeUtils.setImageDrawableColor(binding.ivBack, 0);
        ThemeUtils.setBgShapeColor(binding.ourPolicyHeader);

        // Depends on init having set the presenter, and getPrivacyUrl must not return null because
        // isEmpty is called on it.
        if (!getPresenter().getPrivacyUrl().isEmpty()) {
            // The value is loaded as HTML content with a null base URL, not fetched as an address.
            binding.webView.loadDataWithBaseURL(null, getPresenter().getPrivacyUrl(), "text/html", "utf-8", null);
        } else {
            // An empty value falls back to the privacy page bundled in the app's assets.
            binding.webView.loadUrl("file:///android_asset/privacy_policy.html");
        }

        //Set Up Return Back
        binding.ivBack.setOnClickListener(v -> mActivity.onBackPressed());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Records this screen's name from a string resource each time it resumes.
        Functions.setCurrentFragmentName(this, R.string.fragment_our_policies);
    }

    @Override
    public boolean shouldRegisterForActivityResult() {
        return false;
    }

    @Override
    public void myOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

}

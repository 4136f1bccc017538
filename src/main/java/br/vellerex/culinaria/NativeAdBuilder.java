/*
 * Builds the view for each native ad in the recipe list. It inflates a layout, tells the ad view
 * which child ids fill each ad part, and recolours the title and body text.
 */
package br.vellerex.culinaria;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belbelix.sdk.nativead.ListNativeAdView;
import com.belbelix.sdk.nativead.NativeAdView;

public class NativeAdBuilder implements NativeAdView.Builder {
    @Override
    @NonNull
    public NativeAdView createAdView(@NonNull Context context, @Nullable ViewGroup viewGroup) {
        // The layout's root must be a ListNativeAdView or the cast fails. attachToRoot is false,
        // so the view is returned without being added to the parent.
        ListNativeAdView adView = (ListNativeAdView) LayoutInflater.from(context)
                .inflate(R.layout.avo_nativead_list, viewGroup, false);
        adView.setIconView(R.id.native_ad_icon);
        adView.setTextView(R.id.native_ad_text);
        adView.setTitleView(R.id.native_ad_title);
        adView.setCallToActionView(R.id.native_ad_call_to_action);
        adView.setStarRatingView(R.id.native_ad_star_rating);
        adView.setAdChoiceContainerView(R.id.native_ad_choices_container);
        adView.setAdChoiceIconView(R.id.native_ad_choices_icon);
        adView.setAdAttributionView(R.id.native_ad_attribution);

        // You can perform style changes
        adView.getTextView().setTextColor(ContextCompat.getColor(context, R.color.branco));
        adView.getTitleView().setTextColor(ContextCompat.getColor(context, R.color.branco));

        return adView;
    }
}

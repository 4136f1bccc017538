// Stand-in for the belbelix SDK's native mediation listener: the shared adapter events, for native ads.
package com.belbelix.sdk.nativead.mediation;

import com.belbelix.sdk.mediation.MediationListener;

public interface NativeMediationListener extends MediationListener {
}

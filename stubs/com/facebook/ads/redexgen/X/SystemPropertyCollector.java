// Stand-in for Audience Network's system-property collector of XT: reads each named property through XT's reflected getter.
package com.facebook.ads.redexgen.X;

import com.facebook.ads.internal.botdetection.signals.library.nativesignals.SystemPropertiesSignalCollector;
import com.facebook.ads.redexgen.device.SignalCollector;
import com.facebook.ads.redexgen.device.SignalError;
import com.facebook.ads.redexgen.device.SignalResult;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;

public final class SystemPropertyCollector implements SignalCollector {
    public final XT source;
    public final List<SignalDescriptor> signals;

    public SystemPropertyCollector(XT source, List<SignalDescriptor> signals) {
        this.source = source;
        this.signals = signals;
    }

    @Override
    public SignalResult collect() throws Exception {
        Method getter = XT.A07();
        if (getter == null) {
            return source.errorResult(SignalError.SERVICE_UNAVAILABLE);
        }
        HashMap<String, SystemPropertiesSignalCollector.SystemProperty> values = new HashMap<>();
        for (SignalDescriptor signal : signals) {
            values.put(signal.name, new SystemPropertiesSignalCollector.SystemProperty(signal.name, (String) getter.invoke(null, signal.name)));
        }
        return XT.A01(source, values);
    }
}

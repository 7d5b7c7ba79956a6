/*
 * Listener receiving the loaded list of brand strings, or the failure.
 */
package sdk.lib.callback;

import java.util.List;

public interface IGetBrandListCallback {
    void notifyBrandListLoadCompleted(List<String> brandList);
    void notifyBrandListLoadException(Throwable e);
}

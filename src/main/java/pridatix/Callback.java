/*
 * Declares the two outcomes delivered for an OkHttp call: an IOException on failure, or a response
 * whose handler may itself throw IOException.
 */
package pridatix;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Communicates responses from a call.
 */
public interface Callback {
  void onFailure(Call call, IOException e);

  void onResponse(Call call, Response response) throws IOException;
}

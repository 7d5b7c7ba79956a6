/*
 * Exposes the route, socket, TLS handshake and protocol of one OkHttp connection.
 */
package pridatix;

import java.net.Socket;

import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Route;

public interface Connection {
  Route route();

  Socket socket();

  Handshake handshake();

  Protocol protocol();
}

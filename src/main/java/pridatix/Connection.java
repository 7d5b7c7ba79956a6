package pridatix;

import java.net.Socket;

/**
 * Exposes the route, socket, TLS handshake and protocol behind a connection.
 */
public interface Connection {
  Route route();

  Socket socket();

  Handshake handshake();

  Protocol protocol();
}

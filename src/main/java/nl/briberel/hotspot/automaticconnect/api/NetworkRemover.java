/*
 * Contract for removing stored networks that belong to a given list of operators.
 */
package nl.briberel.hotspot.automaticconnect.api;

import java.util.List;

public interface NetworkRemover {

  void removeNetworks(List<String> operators);
}

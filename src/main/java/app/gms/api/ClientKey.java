/*
 * Immutable map key naming an API client by its API definition, options and tag; equality compares
 * all three, and the hash is fixed at construction.
 */
package app.gms.api;

import api.ClientOptions;
import common.ObjectUtils;
import core.ApiDefinition;

import java.util.Arrays;

public final class ClientKey {
  private final ApiDefinition api;
  private final ClientOptions options;
  private final String tag;
  private final int hash;

  private ClientKey(ApiDefinition api, ClientOptions options, String tag) {
    this.api = api;
    this.options = options;
    this.tag = tag;
    // The hash is computed only once; Arrays.hashCode accepts null elements, and the fields are
    // final, so the cached value stays in step with equals.
    this.hash = Arrays.hashCode(new Object[]{api, options, tag});
  }

  public static ClientKey of(ApiDefinition api, ClientOptions options, String tag) {
    return new ClientKey(api, options, tag);
  }

  /**
   * Only the API definition gives the name, so keys that differ only in options or tag share it.
   */
  public final String getClientName() {
    return this.api.getName();
  }

  @Override
  public final boolean equals(Object other) {
    if (other == null) {
      return false;
    } else if (other == this) {
      return true;
    } else if (!(other instanceof ClientKey)) {
      return false;
    } else {
      ClientKey key = (ClientKey)other;
      return ObjectUtils.equal(this.api, key.api) && ObjectUtils.equal(this.options, key.options) && ObjectUtils.equal(this.tag, key.tag);
    }
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }
}

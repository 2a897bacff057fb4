package app.gms.api;

import api.ClientOptions;
import common.ObjectUtils;
import core.ApiDefinition;

import java.util.Arrays;

public final class ClientKey {
  private final ApiDefinition client;
  private final ClientOptions scope;
  private final String tag;
  private final int hash;

  private ClientKey(ApiDefinition client, ClientOptions scope, String tag) {
    this.client = client;
    this.scope = scope;
    this.tag = tag;
    this.hash = Arrays.hashCode(new Object[]{client, scope, tag});
  }

  public static ClientKey of(ApiDefinition client, ClientOptions scope, String tag) {
    return new ClientKey(client, scope, tag);
  }

  public final String getClientName() {
    return this.client.getName();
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
      return ObjectUtils.equal(this.client, key.client) && ObjectUtils.equal(this.scope, key.scope) && ObjectUtils.equal(this.tag, key.tag);
    }
  }

  @Override
  public final int hashCode() {
    return this.hash;
  }
}

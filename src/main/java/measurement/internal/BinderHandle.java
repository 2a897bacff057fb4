/*
 * The connected measurement client as the service holds it. Every task casts it to ServiceProxy.
 */
package measurement.internal;

import android.os.IInterface;

interface BinderHandle extends IInterface {
}

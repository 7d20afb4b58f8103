package app.certificates;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Google Certificates API stub
 */

public abstract class GoogleCertificatesApiStub extends com.google.android.gms.internal.common.m_2 implements GoogleCertificatesApi
{

	/**
	 * Cast an IBinder object into GoogleCertificatesApi interface, generating
	 * a proxy if needed.
	 */

	public static GoogleCertificatesApi asInterface(IBinder binder)
	{
		// A null binder yields null, not a proxy.
		if (binder == null) {
			return null;
		}
		IInterface queriedInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IGoogleCertificatesApi");
		// When the binder lives in this process, the local object is returned directly and no
		// parcelling happens; otherwise calls go through a proxy.
		if (queriedInterface instanceof GoogleCertificatesApi) {
			return (GoogleCertificatesApi)queriedInterface;
		}
		return new GoogleCertificatesApiProxy(binder);
	}


	protected GoogleCertificatesApiStub()
	{
		super(null);
	}
}

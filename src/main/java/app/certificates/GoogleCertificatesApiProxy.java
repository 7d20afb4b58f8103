/*
 * Client side of the certificates interface. Each method writes its arguments into a parcel, sends
 * it with its own integer code (codes 5 to 9, one per method), reads one result from the reply and
 * recycles the reply before returning. The two request methods build their result through
 * zzq.CREATOR, and the other three return a boolean.
 */
package app.certificates;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;
import com.google.android.gms.internal.common.n_2;

import dynamic.ObjectWrapper;

/**
 * Binder proxy that forwards GoogleCertificatesApi calls to the remote
 * IGoogleCertificatesApi service.
 */

public final class GoogleCertificatesApiProxy extends com.google.android.gms.internal.common.a_2 implements GoogleCertificatesApi
{

	public GoogleCertificatesApiProxy(IBinder binder)
	{
		// Same descriptor string the stub's asInterface passes to queryLocalInterface.
		super(binder, "com.google.android.gms.common.internal.IGoogleCertificatesApi");
	}


	@Override
	public final zzq getPackageCertificates(zzo packageVerifyRequest) throws RemoteException
	{
		Parcel parcel = l2();
		n_2.c(parcel, packageVerifyRequest);
		Parcel parcel2 = i2(6, parcel);
		zzq certResponse = (zzq)n_2.a(parcel2, zzq.CREATOR);
		// The response is fully read before the reply is recycled, because a recycled parcel must
		// not be read again.
		parcel2.recycle();
		return certResponse;
	}


	@Override
	public final zzq getTrustedCertificates(zzo packageVerifyRequest) throws RemoteException
	{
		Parcel parcel = l2();
		n_2.c(parcel, packageVerifyRequest);
		Parcel parcel2 = i2(8, parcel);
		zzq certResponse = (zzq)n_2.a(parcel2, zzq.CREATOR);
		parcel2.recycle();
		return certResponse;
	}


	@Override
	public final boolean verifyCertificate(zzs query, ObjectWrapper unwrappedSigningCert) throws RemoteException
	{
		Parcel parcel = l2();
		n_2.c(parcel, query);
		// The query is written before the wrapper, so the receiving side must read them in that
		// same order.
		n_2.e(parcel, unwrappedSigningCert);
		Parcel parcel2 = i2(5, parcel);
		boolean bool = n_2.f(parcel2);
		parcel2.recycle();
		return bool;
	}


	@Override
	public final boolean isTrustedBuild() throws RemoteException
	{
		Parcel reply = i2(7, l2());
		boolean bool = n_2.f(reply);
		reply.recycle();
		return bool;
	}


	@Override
	public final boolean isDevelopmentBuild() throws RemoteException
	{
		Parcel reply = i2(9, l2());
		boolean bool = n_2.f(reply);
		reply.recycle();
		return bool;
	}
}

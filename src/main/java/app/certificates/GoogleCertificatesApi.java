/*
 * Declares the certificate calls made over Binder: two that turn a package verification request
 * into a certificate response, one that checks a query against a wrapped signing certificate, and
 * two build-type flags, each able to throw RemoteException.
 */
package app.certificates;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.zzo;
import com.google.android.gms.common.zzq;
import com.google.android.gms.common.zzs;

import dynamic.ObjectWrapper;

/**
 * Google Certificates API
 */

public interface GoogleCertificatesApi extends IInterface
{
	zzq getPackageCertificates(zzo packageVerifyRequest) throws RemoteException;

	zzq getTrustedCertificates(zzo packageVerifyRequest) throws RemoteException;

	boolean verifyCertificate(zzs query, ObjectWrapper unwrappedSigningCert) throws RemoteException;

	boolean isTrustedBuild() throws RemoteException;

	boolean isDevelopmentBuild() throws RemoteException;
}

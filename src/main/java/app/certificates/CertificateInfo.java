/*
 * Immutable record of a package name, an optional certificate hash and an allow flag. The
 * constructor sets all three fields once, and each getter returns its public final field
 * unchanged.
 */
package app.certificates;

import androidx.annotation.Nullable;

/**
 * Certificate Info
 */

public final class CertificateInfo
{
	public final String packageName;

	@Nullable
	public final String certificateHash;

	public final boolean allowed;


	public CertificateInfo(String packageName, @Nullable String certificateHash, boolean isLibrary, int requestingUid, boolean allowed)
	{
		this.packageName = packageName;
		this.certificateHash = certificateHash;
		this.allowed = allowed;
	}


	public final String getPackageName()
	{
		return packageName;
	}


	@Nullable
	public final String getCertificateHash()
	{
		return certificateHash;
	}


	public final boolean getAllowed()
	{
		return allowed;
	}
}

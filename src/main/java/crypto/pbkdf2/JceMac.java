/*
 * Adapts a javax.crypto Mac, chosen by algorithm name, to MacEngine. init keys it with the raw
 * password bytes. After that, process can be called repeatedly on the same key, because doFinal
 * resets the Mac to its initialized state. Checked JCE exceptions are rethrown as
 * RuntimeException.
 */
package crypto.pbkdf2;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JceMac
  implements MacEngine
{
  protected int macLength;
  protected Mac mac;
  protected String algorithm;
  
  public JceMac(String algorithm)
  {
    this.algorithm = algorithm;
    try
    {
      // An unknown algorithm name fails here, at construction, rather than on first use.
      this.mac = Mac.getInstance(algorithm);
      this.macLength = this.mac.getMacLength();
    }
    catch (NoSuchAlgorithmException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  @Override
  public byte[] process(byte[] data)
  {
    return this.mac.doFinal(data);
  }
  
  @Override
  public int getMacLength2()
  {
    return this.macLength;
  }
  
  @Override
  public void init(byte[] password)
  {
    try
    {
      // The key is tagged with the same algorithm name that selected the Mac.
      this.mac.init(new SecretKeySpec(password, this.algorithm));
    }
    catch (InvalidKeyException e)
    {
      throw new RuntimeException(e);
    }
  }
  
  /**
   * finish and update offer an incremental path outside MacEngine; update rethrows the
   * IllegalStateException that Mac raises when init has not been called.
   */
  public byte[] finish()
  {
    return this.mac.doFinal();
  }
  
  public void update(byte[] data)
  {
    try
    {
      this.mac.update(data);
    }
    catch (IllegalStateException e)
    {
      throw new RuntimeException(e);
    }
  }
}

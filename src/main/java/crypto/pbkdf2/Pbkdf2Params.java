/*
 * Holds the settings Pbkdf2Generator reads: MAC algorithm name, password encoding, salt and
 * iteration count. The salt array is kept as passed and returned as the same array by getSalt.
 */
package crypto.pbkdf2;

public class Pbkdf2Params
{
  protected String algorithm;
  protected String encoding;
  protected byte[] salt;
  protected int iterations;
  protected byte[] cachedKey;
  
  public Pbkdf2Params(String algorithm, String encoding, byte[] salt, int iterations)
  {
    this.algorithm = algorithm;
    this.encoding = encoding;
    this.salt = salt;
    this.iterations = iterations;
    this.cachedKey = null;
  }
  
  public String getAlgorithm()
  {
    return this.algorithm;
  }
  
  public String getEncoding()
  {
    return this.encoding;
  }
  
  public int getIterations()
  {
    return this.iterations;
  }
  
  public byte[] getSalt()
  {
    return this.salt;
  }
}

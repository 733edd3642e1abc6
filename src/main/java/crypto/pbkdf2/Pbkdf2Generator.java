/*
 * Derives a key of requested length from a password in the PBKDF2 style. generateKey encodes the
 * password and keys one cached MAC with it, then deriveKey fills as many MAC-sized blocks as
 * needed. computeBlock builds each block from the salt, a block number and chained MAC rounds, and
 * the surplus of the last block is cut off.
 */
package crypto.pbkdf2;

import java.io.UnsupportedEncodingException;

public class Pbkdf2Generator
{
  protected MacEngine mac;
  protected Pbkdf2Params params;
  
  public Pbkdf2Generator(Pbkdf2Params params)
  {
    this.params = params;
    // Created lazily by initMac and then reused, so the algorithm fixed on the first call stays in
    // use for later calls.
    this.mac = null;
  }
  
  // Writes i as a big-endian 32-bit integer at offset.
  protected void writeInt(byte[] buffer, int offset, int i)
  {
    buffer[offset] = ((byte)(i / 16777216));
    buffer[(offset + 1)] = ((byte)(i / 65536));
    buffer[(offset + 2)] = ((byte)(i / 256));
    buffer[(offset + 3)] = ((byte)i);
  }
  
  protected byte[] deriveKey(MacEngine mac, byte[] salt, int iterations, int dkLen)
  {
    // A null salt is treated as an empty one, so the first MAC input is just the 4-byte block
    // number.
    if (salt == null) {
      salt = new byte[0];
    }
    int hLen = mac.getMacLength2();
    int l = blockCount(dkLen, hLen);
    // r is the number of bytes used from the last block. For example, dkLen 20 with hLen 32 gives
    // l = 1 and r = 20, so the 32-byte buffer is cut to 20; dkLen 64 gives l = 2 and r = 32, and
    // the buffer is returned whole.
    int r = dkLen - (l - 1) * hLen;
    byte[] dk = new byte[l * hLen];
    int offset = 0;
    for (int i = 1; i <= l; i++)
    {
      computeBlock(dk, offset, mac, salt, iterations, i);
      offset += hLen;
    }
    if (r < hLen)
    {
      byte[] dk2 = new byte[dkLen];
      System.arraycopy(dk, 0, dk2, 0, dkLen);
      return dk2;
    }
    return dk;
  }
  
  // Computes one output block as the XOR of c chained MAC results over salt || blockNo.
  protected void computeBlock(byte[] dk, int offset, MacEngine mac, byte[] salt, int c, int blockNo)
  {
    int hLen = mac.getMacLength2();
    
    byte[] ui = new byte[hLen];
    
    // Block numbers start at 1, as passed by deriveKey's loop.
    byte[] a = new byte[salt.length + 4];
    System.arraycopy(salt, 0, a, 0, salt.length);
    writeInt(a, salt.length, blockNo);
    // Each round MACs the previous output, and ui accumulates the XOR of every round. With c of 0
    // or less, the block stays all zeros.
    for (int i = 0; i < c; i++)
    {
      a = mac.process(a);
      xorInto(ui, a);
    }
    System.arraycopy(ui, 0, dk, offset, hLen);
  }
  
  protected void initMac(byte[] password)
  {
    if (this.mac == null) {
      this.mac = new JceMac(this.params.getAlgorithm());
    }
    this.mac.init(password);
  }
  
  /**
   * Rounds dkLen / hLen up: dkLen 70 with hLen 32 gives 2 full blocks plus 1 partial, so 3.
   */
  protected int blockCount(int dkLen, int hLen)
  {
    int partial = dkLen % hLen > 0 ? 1 : 0;
    
    return dkLen / hLen + partial;
  }
  
  public byte[] generateKey(String password, int dkLen)
  {
    String encoding = this.params.getEncoding();
    if (password == null) {
      password = "";
    }
    byte[] pwd;
    try
    {
      // A null encoding falls back to the platform default charset, so derived keys then depend on
      // the device setting.
      pwd = encoding == null ? password.getBytes() : password.getBytes(encoding);
    }
    catch (UnsupportedEncodingException e)
    {
      throw new RuntimeException(e);
    }
    // HMAC pads the key with zero bytes, so a single zero byte gives the same MAC as an empty
    // password.
    if (pwd.length == 0) {
      pwd = new byte[1];
    }
    initMac(pwd);
    
    // A dkLen of 0 requests exactly one MAC-sized block.
    int len = dkLen == 0 ? this.mac.getMacLength2() : dkLen;
    
    return deriveKey(this.mac, this.params.getSalt(), this.params.getIterations(), len);
  }
  
  /**
   * Relies on a being at least as long as ui, which holds because both have the MAC's output
   * length.
   */
  protected void xorInto(byte[] ui, byte[] a)
  {
    for (int i = 0; i < ui.length; i++) {
      ui[i] = ((byte)(ui[i] ^ a[i]));
    }
  }
}

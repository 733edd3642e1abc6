/*
 * Minimal keyed-MAC contract through which Pbkdf2Generator derives keys.
 */
package crypto.pbkdf2;

abstract interface MacEngine
{
  public abstract byte[] process(byte[] paramArrayOfByte);
  
  public abstract int getMacLength2();
  
  public abstract void init(byte[] paramArrayOfByte);
}

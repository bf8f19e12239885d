// Stand-in for Play services' internal result box that signin.ResultHolder holds (obfuscated in
// play-services-base; the holder names no member of it).
package signin;

public final class ResultBox {
}

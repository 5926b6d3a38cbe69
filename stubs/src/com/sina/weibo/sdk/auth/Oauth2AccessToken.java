// Stand-in for the Weibo SDK's com.sina.weibo.sdk.auth.Oauth2AccessToken (a Weibo login token).
// The project only names the type (its token readers return null), so it has no members.
package com.sina.weibo.sdk.auth;

public class Oauth2AccessToken {
}

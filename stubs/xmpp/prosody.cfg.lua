-- Stand-in for the app's push server: Debian's prosody serving push.learning.example on 127.0.0.1:5222.
-- Run from the project root (`prosody --config stubs/xmpp/prosody.cfg.lua`, as stubs/xmpp/run does): data,
-- pid and log go under target/prosody, so each checkout keeps its own. Clients register in-band; no TLS is
-- offered, so the app's Smack (SecurityMode.enabled) logs in with PLAIN over the plain stream.
run_as_root = true
data_path = "target/prosody/data"
pidfile = "../prosody.pid"
certificates = "."
log = { info = "target/prosody/prosody.log" }
interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
s2s_ports = { }
modules_enabled = { "roster", "saslauth", "disco", "ping", "register", "posix" }
modules_disabled = { "offline", "s2s", "tls" }
allow_registration = true
min_seconds_between_registrations = 0
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"

VirtualHost "push.learning.example"

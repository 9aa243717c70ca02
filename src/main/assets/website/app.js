/* Shared helpers of the Auto Reply web companion pages. */
function api(path, body) {
  return fetch('/api/' + path, {
    method: 'POST',
    headers: { 'Content-Type': 'application/json' },
    body: JSON.stringify(body || {}),
    credentials: 'same-origin'
  }).then(function (r) {
    if (r.status === 401) { logout(); throw new Error('Not signed in'); }
    return r.json();
  });
}
function applyTheme() {
  api('getActiveTheme').then(function (res) {
    if (res && res.data && res.data.colorPrimary) {
      document.documentElement.style.setProperty('--primary', res.data.colorPrimary);
      document.documentElement.style.setProperty('--primary-dark', res.data.colorPrimaryDark || res.data.colorPrimary);
    }
  }).catch(function () {});
}
function logout() {
  document.cookie = 'authKey=; path=/; expires=Thu, 01 Jan 1970 00:00:00 GMT';
  location.href = '/login.html';
}
function el(tag, attrs, children) {
  var e = document.createElement(tag);
  Object.keys(attrs || {}).forEach(function (k) {
    if (k === 'text') e.textContent = attrs[k];
    else if (k.indexOf('on') === 0) e.addEventListener(k.substring(2), attrs[k]);
    else e.setAttribute(k, attrs[k]);
  });
  (children || []).forEach(function (c) { e.appendChild(c); });
  return e;
}
function lines(text) {
  return text.split('\n').map(function (s) { return s.trim(); }).filter(function (s) { return s.length > 0; });
}

/*
 * Script of the car check / VIN query / car price pages, served from the app's assets in place of
 * https://www.carreport.example/api/report/car_check/static/js/app.js. It draws the page the hash
 * route names (#/pages/index/index, #/pages/car_price/car_price) into <div id="app">, or into the
 * body when there is none. The query after the route carries accessToken (the signed-in user's,
 * "null" when none) and, for the VIN query, title_type=vin.
 */
(function () {
  var IMG = 'https://www.carreport.example/api/report/car_check_img/';

  function route() {
    var hash = location.hash.replace(/^#/, '');
    var q = hash.indexOf('?');
    var params = {};
    (q < 0 ? '' : hash.substring(q + 1)).split('&').forEach(function (pair) {
      if (!pair) return;
      var i = pair.indexOf('=');
      params[decodeURIComponent(i < 0 ? pair : pair.substring(0, i))] = i < 0 ? '' : decodeURIComponent(pair.substring(i + 1));
    });
    return { path: q < 0 ? hash : hash.substring(0, q), params: params };
  }

  function el(tag, attrs, children) {
    var node = document.createElement(tag);
    Object.keys(attrs || {}).forEach(function (k) { node.setAttribute(k, attrs[k]); });
    (children || []).forEach(function (c) { node.appendChild(typeof c === 'string' ? document.createTextNode(c) : c); });
    return node;
  }

  function signedIn(params) {
    return params.accessToken && params.accessToken !== 'null';
  }

  function page(title, form, params) {
    var root = document.getElementById('app') || document.body;
    root.innerHTML = '';
    root.appendChild(el('div', { 'class': 'header' }, [el('img', { src: IMG + 'logo.png', alt: '' }), el('h1', {}, [title])]));
    root.appendChild(signedIn(params) ? form : el('p', { 'class': 'notice' }, ['请先登录后再使用']));
  }

  function field(label, name, placeholder, maxLength) {
    return el('label', { 'class': 'field' }, [label, el('input', { name: name, placeholder: placeholder, maxlength: String(maxLength) })]);
  }

  function form(fields, button, check) {
    var message = el('p', { 'class': 'message' });
    var node = el('form', {}, fields.concat([el('button', { type: 'submit' }, [button]), message]));
    node.addEventListener('submit', function (e) {
      e.preventDefault();
      var values = {};
      Array.prototype.forEach.call(node.querySelectorAll('input'), function (i) { values[i.name] = i.value.trim().toUpperCase(); });
      message.textContent = check(values);
    });
    return node;
  }

  function vinCheck(values) {
    if (!/^[A-HJ-NPR-Z0-9]{17}$/.test(values.vin)) return '请输入17位车架号（不含I、O、Q）';
    return '车架号 ' + values.vin + ' 暂无查询结果';
  }

  function draw() {
    var r = route();
    if (r.path === '/pages/car_price/car_price') {
      page('车辆估值', form([
        field('车架号', 'vin', '请输入17位车架号', 17),
        field('行驶里程（公里）', 'mileage', '请输入行驶里程', 7)
      ], '估值', function (v) {
        if (!/^\d+$/.test(v.mileage)) return '请输入行驶里程';
        var vin = vinCheck(v);
        return vin.indexOf('请输入') === 0 ? vin : '车架号 ' + v.vin + '，里程 ' + v.mileage + ' 公里：暂无估值结果';
      }), r.params);
    } else if (r.params.title_type === 'vin') {
      page('VIN查询', form([field('车架号', 'vin', '请输入17位车架号', 17)], '查询', vinCheck), r.params);
    } else {
      page('车型支持', form([field('车架号', 'vin', '请输入17位车架号', 17)], '查询车型是否支持', vinCheck), r.params);
    }
  }

  window.addEventListener('hashchange', draw);
  if (document.readyState === 'loading') {
    document.addEventListener('DOMContentLoaded', draw);
  } else {
    draw();
  }
})();

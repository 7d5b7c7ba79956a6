/*
 * Stand-in for the company's script of the car check / VIN query / car price pages
 * (<host>/api/report/car_check/static/js/app.js), served from the app's assets. It draws the page
 * the hash route names (#/pages/index/index, #/pages/car_price/car_price) into <div id="app">, or
 * into the body when there is none. The query after the route carries accessToken (the signed-in
 * user's, "null" when none) and, for the VIN query, title_type=vin. The page's host answers the
 * lookups: vin_parse for the VIN query and the car check, valuation for the car price.
 */
(function () {
  var IMG = '../car_check_img/';
  var NAMES = { SRS: '事故检测', DIAG: '健康检测', VIN: '拼改检测', ODO: '里程欺诈', O2: '三元催化', BMS: '电池评估' };
  var DETAIL = [['bodyType', '车身类型'], ['powerType', '动力类型'], ['displacement', '排量'], ['gearboxType', '变速箱'],
    ['engineModel', '发动机型号'], ['drivenType', '驱动方式'], ['seat', '座位数'], ['effluentStandard', '排放标准']];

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

  // check gives an error text, or null to ask path (with the query it gives) and show answer(data)
  function form(fields, button, check, path, answer, params) {
    var message = el('p', { 'class': 'message' });
    var result = el('div', { 'class': 'result' });
    var node = el('form', {}, fields.concat([el('button', { type: 'submit' }, [button]), message, result]));
    node.addEventListener('submit', function (e) {
      e.preventDefault();
      var values = {};
      Array.prototype.forEach.call(node.querySelectorAll('input'), function (i) { values[i.name] = i.value.trim().toUpperCase(); });
      result.innerHTML = '';
      message.textContent = check(values) || '';
      if (message.textContent) return;
      var query = Object.keys(values).map(function (k) { return k + '=' + encodeURIComponent(values[k]); }).join('&');
      fetch('/api/v1/' + path + '?' + query, { headers: { accessToken: params.accessToken } })
        .then(function (response) { return response.json(); })
        .then(function (reply) {
          if (reply.code !== 0) { message.textContent = reply.message; return; }
          answer(reply.data).forEach(function (line) { result.appendChild(el('p', {}, [line])); });
        })
        .catch(function () { message.textContent = '网络请求失败'; });
    });
    return node;
  }

  function vinCheck(values) {
    return /^[A-HJ-NPR-Z0-9]{17}$/.test(values.vin) ? null : '请输入17位车架号（不含I、O、Q）';
  }

  function car(t) {
    var detail = t.detail || {};
    return ['品牌：' + t.brand, '车系：' + t.model, '车型：' + t.vehicleName, '上市年份：' + t.marketTime]
      .concat(DETAIL.filter(function (d) { return detail[d[0]]; }).map(function (d) { return d[1] + '：' + detail[d[0]]; }));
  }

  function draw() {
    var r = route();
    var vin = field('车架号', 'vin', '请输入17位车架号', 17);
    if (r.path === '/pages/car_price/car_price') {
      page('车辆估值', form([vin, field('行驶里程（公里）', 'mileage', '请输入行驶里程', 7)], '估值', function (v) {
        return /^\d+$/.test(v.mileage) ? vinCheck(v) : '请输入行驶里程';
      }, 'car/valuation', function (d) {
        return ['车型：' + d.vehicleName, '新车指导价：' + d.guidePrice + '万元', '车龄：' + d.years + '年',
          '行驶里程：' + d.mileage + '公里', '估值：' + d.price + '万元'];
      }, r.params), r.params);
    } else if (r.params.title_type === 'vin') {
      page('VIN查询', form([vin], '查询', vinCheck, 'car/vehicle/vin_parse', car, r.params), r.params);
    } else {
      page('车型支持', form([vin], '查询车型是否支持', vinCheck, 'car/vehicle/vin_parse', function (t) {
        return ['支持检测：' + t.vehicleName, '检测项目：' + (t.capability || '').split(',')
          .map(function (c) { return NAMES[c] || c; }).join('、')];
      }, r.params), r.params);
    }
  }

  window.addEventListener('hashchange', draw);
  if (document.readyState === 'loading') {
    document.addEventListener('DOMContentLoaded', draw);
  } else {
    draw();
  }
})();
